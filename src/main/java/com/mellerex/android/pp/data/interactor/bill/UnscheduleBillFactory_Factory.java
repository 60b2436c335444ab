/*
 * Dagger Factory for UnscheduleBillFactory; each get call constructs a new instance.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnscheduleBillFactory_Factory implements Factory<UnscheduleBillFactory> {
    public final Provider<ApiCallTransformer> transformerProvider;
    public final Provider<MellerexService> serviceProvider;

    public UnscheduleBillFactory_Factory(Provider<ApiCallTransformer> transformerProvider, Provider<MellerexService> serviceProvider) {
        this.transformerProvider = transformerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final UnscheduleBillFactory get() {
        // The providers are handed over unresolved, so UnscheduleBillFactory.create reads them
        // only when it builds each use case.
        return new UnscheduleBillFactory(transformerProvider, serviceProvider);
    }
}
