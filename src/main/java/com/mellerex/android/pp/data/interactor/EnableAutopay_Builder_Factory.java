/*
 * Supplies EnableAutopay.Builder instances for injection. Each get call builds a new builder from
 * the providers' current service and transformer, so no builder state carries over between
 * callers.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableAutopay_Builder_Factory implements Factory<EnableAutopay.Builder> {
    public final Provider<MellerexService> serviceProvider;

    public final Provider<ApiCallTransformer> transformerProvider;

    public EnableAutopay_Builder_Factory(
            Provider<MellerexService> serviceProvider,
            Provider<ApiCallTransformer> transformerProvider) {
        this.serviceProvider = serviceProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public final EnableAutopay.Builder get() {
        // A new builder also brings a fresh body builder preset with NOT_PROVIDED each time.
        return new EnableAutopay.Builder(serviceProvider.get(), transformerProvider.get());
    }
}
