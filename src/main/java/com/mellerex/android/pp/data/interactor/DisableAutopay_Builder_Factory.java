/*
 * Supplies DisableAutopay.Builder instances for injection. Each get call takes a current service
 * and transformer from the providers and returns a new builder, so callers never share one
 * builder's mutable fields.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisableAutopay_Builder_Factory implements Factory<DisableAutopay.Builder> {
    public final Provider<MellerexService> serviceProvider;

    public final Provider<ApiCallTransformer> transformerProvider;

    public DisableAutopay_Builder_Factory(
            Provider<MellerexService> serviceProvider,
            Provider<ApiCallTransformer> transformerProvider) {
        this.serviceProvider = serviceProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public final DisableAutopay.Builder get() {
        // The providers are queried on every call, not when the factory is created.
        return new DisableAutopay.Builder(serviceProvider.get(), transformerProvider.get());
    }
}
