/*
 * Dagger Factory for ScheduleBillFactory; each get call constructs a new instance.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleBillFactory_Factory implements Factory<ScheduleBillFactory> {
    public final Provider<ApiCallTransformer> transformerProvider;
    public final Provider<MellerexService> serviceProvider;

    public ScheduleBillFactory_Factory(Provider<ApiCallTransformer> transformerProvider, Provider<MellerexService> serviceProvider) {
        this.transformerProvider = transformerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final ScheduleBillFactory get() {
        // The providers themselves are passed on, not their values, so the transformer and service
        // are resolved later, each time ScheduleBillFactory reads them.
        return new ScheduleBillFactory(transformerProvider, serviceProvider);
    }
}
