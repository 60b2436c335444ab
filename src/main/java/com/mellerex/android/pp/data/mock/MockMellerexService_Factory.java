/*
 * Dagger factory for MockMellerexService; each get call builds a new instance, and no caching
 * happens in this class.
 */
package com.mellerex.android.pp.data.mock;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;

/**
 * builds MockMellerexService by hand: constructor arguments come from the providers, then members
 * are injected
 */
public final class MockMellerexService_Factory implements Factory {

    /**
     * Applied only after construction, so anything it injects is still unset while the constructor
     * runs loadSelection.
     */
    public final MembersInjector<MockMellerexService> membersInjector;
    public final Provider<MockRetrofit> mockRetrofitProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    public MockMellerexService_Factory(
            MembersInjector<MockMellerexService> membersInjector,
            Provider<MockRetrofit> mockRetrofitProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<SharedPreferences> preferencesProvider) {
        this.membersInjector = membersInjector;
        this.mockRetrofitProvider = mockRetrofitProvider;
        this.retrofitProvider = retrofitProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every get call, in argument order.
        MockMellerexService service = new MockMellerexService(
                mockRetrofitProvider.get(),
                retrofitProvider.get(),
                preferencesProvider.get());
        membersInjector.injectMembers(service);
        return service;
    }
}
