/*
 * Dagger Factory for AuthenticateSessionFactory. Each get call reads one value from each of the
 * three providers and constructs a new instance. Any reuse that the @Singleton scope needs is left
 * to whatever wraps this factory.
 */
package com.mellerex.android.pp.data.interactor.authenticate;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticateSessionFactory_Factory implements Factory<AuthenticateSessionFactory> {
    public final Provider<MellerexService> serviceProvider;
    public final Provider<UserAuthentication> authProvider;
    public final Provider<Tracker> trackerProvider;

    public AuthenticateSessionFactory_Factory(Provider<MellerexService> serviceProvider, Provider<UserAuthentication> authProvider, Provider<Tracker> trackerProvider) {
        this.serviceProvider = serviceProvider;
        this.authProvider = authProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final AuthenticateSessionFactory get() {
        // Provider values are taken in constructor-argument order: service, then auth, then
        // tracker.
        return new AuthenticateSessionFactory(serviceProvider.get(), authProvider.get(), trackerProvider.get());
    }
}
