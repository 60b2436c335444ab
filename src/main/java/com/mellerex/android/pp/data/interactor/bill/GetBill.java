/*
 * Fetches the bill for one merchant by passing the injected merchant id and token to
 * service.getBill. Errors from the base use case stream are handed to UseCaseFunction.
 */
package com.mellerex.android.pp.data.interactor.bill;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.ui.merchant.ApToken;
import com.mellerex.android.pp.ui.merchant.MerchantId;

import functions.UseCaseFunction;

import javax.inject.Inject;

import rx.Observable;

public class GetBill extends ApiUseCase<Bill> {
    public final MellerexService service;
    public final long merchantId;
    public final String token;

    @Inject
    public GetBill(@MerchantId long merchantId,
            @ApToken @Nullable String token,
            MellerexService service,
            ApiCallTransformer callTransformer) {
        super(callTransformer);
        this.merchantId = merchantId;
        // A null token is replaced by the literal "preferred", so getBill is never called with a
        // null token.
        this.token = token == null ? "preferred" : token;
        this.service = service;
    }

    @Override
    public final Observable<BaseResult<Bill>> createObservable() {
        return service.getBill(merchantId, token);
    }

    @Override
    public final Observable<Bill> execute() {
        // Errors are passed to UseCaseFunction together with this use case and the value 3. What
        // it does with them is defined in that class.
        return super.execute().onErrorResumeNext(new UseCaseFunction(this, 3));
    }
}
