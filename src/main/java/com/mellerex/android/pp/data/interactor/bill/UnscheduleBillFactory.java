package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps providers rather than values, so the transformer and service are resolved only when get()
 * is called on them.
 */
public class UnscheduleBillFactory {
    public final Provider<ApiCallTransformer> transformerProvider;
    public final Provider<MellerexService> serviceProvider;

    @Inject
    public UnscheduleBillFactory(Provider<ApiCallTransformer> apiCallTransformerProvider, Provider<MellerexService> serviceProvider) {
        this.transformerProvider = apiCallTransformerProvider;
        this.serviceProvider = serviceProvider;
    }
}
