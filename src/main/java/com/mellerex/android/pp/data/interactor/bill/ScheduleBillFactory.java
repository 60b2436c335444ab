/*
 * Holds providers for the call transformer and service used to build ScheduleBill instances. It
 * stores the providers rather than their values, so each one is resolved only when read.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import javax.inject.Inject;
import javax.inject.Provider;

public class ScheduleBillFactory {
    public final Provider<ApiCallTransformer> callTransformerProvider;
    public final Provider<MellerexService> apiServiceProvider;

    @Inject
    public ScheduleBillFactory(Provider<ApiCallTransformer> apiCallTransformerProvider, Provider<MellerexService> serviceProvider) {
        this.callTransformerProvider = apiCallTransformerProvider;
        this.apiServiceProvider = serviceProvider;
    }
}
