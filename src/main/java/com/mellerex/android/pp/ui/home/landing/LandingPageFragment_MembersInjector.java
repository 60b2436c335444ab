/*
 * Dagger members injector for LandingPageFragment: it holds one provider per dependency and, when
 * asked to inject, pulls a value from each provider and writes it into the fragment's public
 * fields.
 */
package com.mellerex.android.pp.ui.home.landing;

import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingPageFragment_MembersInjector implements MembersInjector<LandingPageFragment> {
    public final Provider<HomeNavigator> navigatorProvider;

    public final Provider<Picasso> picassoProvider;

    public final Provider<LandingPagePresenter> presenterProvider;

    public final Provider<Tracker> trackerProvider;

    public final Provider<ResourceHelper> resourceHelperProvider;

    public LandingPageFragment_MembersInjector(Provider<HomeNavigator> navigatorProvider,
                                               Provider<Picasso> picassoProvider,
                                               Provider<LandingPagePresenter> presenterProvider,
                                               Provider<Tracker> trackerProvider,
                                               Provider<ResourceHelper> resourceHelperProvider) {
        this.navigatorProvider = navigatorProvider;
        this.picassoProvider = picassoProvider;
        this.presenterProvider = presenterProvider;
        this.trackerProvider = trackerProvider;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    @Override
    public void injectMembers(LandingPageFragment instance) {
        // A null fragment fails at once with a NullPointerException instead of at the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every injection calls get() on each provider, so whether fragments share instances
        // depends on how each provider is scoped.
        instance.navigator = navigatorProvider.get();
        Picasso picasso = picassoProvider.get();
        instance.presenter = presenterProvider.get();
        instance.tracker = trackerProvider.get();
        instance.resourceHelper = resourceHelperProvider.get();
    }

}
