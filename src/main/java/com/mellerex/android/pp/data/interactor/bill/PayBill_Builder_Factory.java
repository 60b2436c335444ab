/*
 * Dagger Factory that returns a new PayBill.Builder on every get call, built from the current
 * merchant, service and transformer. Because the builder is mutable and owns its request body
 * builder, each caller gets its own copy.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.Merchant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayBill_Builder_Factory implements Factory<PayBill.Builder> {
    public final Provider<Merchant> merchantProvider;
    public final Provider<MellerexService> serviceProvider;
    public final Provider<ApiCallTransformer> transformerProvider;

    public PayBill_Builder_Factory(Provider<Merchant> merchantProvider, Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider) {
        this.merchantProvider = merchantProvider;
        this.serviceProvider = serviceProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public final PayBill.Builder get() {
        return new PayBill.Builder(merchantProvider.get(), serviceProvider.get(), transformerProvider.get());
    }
}
