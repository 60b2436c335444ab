/*
 * Builds a PPWebViewPresenter by first calling its constructor with a FetchUrl from the provider
 * and then running member injection on it. Each get call yields a new instance.
 */
package com.mellerex.android.pp.ui.webview;

import com.mellerex.android.pp.data.interactor.FetchUrl;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPWebViewPresenter_Factory implements Factory<PPWebViewPresenter> {
    public final MembersInjector<PPWebViewPresenter> membersInjector;

    public final Provider<FetchUrl> fetchUrlProvider;

    public PPWebViewPresenter_Factory(
            MembersInjector<PPWebViewPresenter> membersInjector,
            Provider<FetchUrl> fetchUrlProvider) {
        this.membersInjector = membersInjector;
        this.fetchUrlProvider = fetchUrlProvider;
    }

    @Override
    public final PPWebViewPresenter get() {
        PPWebViewPresenter instance = new PPWebViewPresenter(fetchUrlProvider.get());
        // Member injection runs after construction, so injected fields are set before the instance
        // is returned.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
