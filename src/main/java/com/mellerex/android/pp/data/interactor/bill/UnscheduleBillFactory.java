/*
 * Builds UnscheduleBill use cases straight from a Bill, reading the merchant id and anticipated
 * payment token from it. A transformer and a service are taken from the providers on each create
 * call.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.bills.Bill;

import javax.inject.Inject;
import javax.inject.Provider;

public class UnscheduleBillFactory {
    public final Provider<ApiCallTransformer> callTransformerProvider;
    public final Provider<MellerexService> apiServiceProvider;

    @Inject
    public UnscheduleBillFactory(Provider<ApiCallTransformer> apiCallTransformerProvider, Provider<MellerexService> serviceProvider) {
        this.callTransformerProvider = apiCallTransformerProvider;
        this.apiServiceProvider = serviceProvider;
    }

    /**
     * Unschedules the given bill, identified by its merchant and anticipated payment token.
     */
    public UnscheduleBill create(Bill bill) {
        // The providers are read afresh on every create call, so whether two UnscheduleBill
        // instances share a transformer or service depends on how those are bound.
        return new UnscheduleBill(callTransformerProvider.get(), apiServiceProvider.get(),
                bill.merchantId(), bill.anticipatedPaymentToken());
    }
}
