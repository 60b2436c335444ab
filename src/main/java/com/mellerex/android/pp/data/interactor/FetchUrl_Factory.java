/*
 * Builds FetchUrl for injection: get constructs it from the current service and transformer
 * providers, then runs the members injector on the new instance before returning it.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchUrl_Factory implements Factory<FetchUrl> {
    public final MembersInjector<FetchUrl> fetchUrlMembersInjector;

    public final Provider<MellerexService> serviceProvider;

    public final Provider<ApiCallTransformer> transformerProvider;

    public FetchUrl_Factory(
            MembersInjector<FetchUrl> fetchUrlMembersInjector,
            Provider<MellerexService> serviceProvider,
            Provider<ApiCallTransformer> transformerProvider) {
        this.fetchUrlMembersInjector = fetchUrlMembersInjector;
        this.serviceProvider = serviceProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public final FetchUrl get() {
        FetchUrl fetchUrl = new FetchUrl(serviceProvider.get(), transformerProvider.get());
        // Members injection has to follow construction because it works on an existing instance.
        // Any field it sets is in place before the caller receives the object.
        fetchUrlMembersInjector.injectMembers(fetchUrl);
        return fetchUrl;
    }
}
