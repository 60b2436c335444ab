/*
 * Cancels a scheduled bill payment by sending the merchant id and token to service.unscheduleBill.
 * The response uses the same ScheduleBillResult type as scheduling. Under @AutoFactory, the
 * transformer and service are @Provided by injection while merchant id and token come from the
 * caller.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;

import rx.Observable;

@AutoFactory(allowSubclasses = true)
public class UnscheduleBill extends ApiUseCase<ScheduleBillResult> {
    public final MellerexService service;
    public final long merchantId;
    public final String token;

    public UnscheduleBill(@Provided ApiCallTransformer apiCallTransformer,
                          @Provided MellerexService service,
                          long merchantId,
                          String token) {
        super(apiCallTransformer);
        this.service = service;
        this.merchantId = merchantId;
        this.token = token;
    }

    @Override
    public final Observable<BaseResult<ScheduleBillResult>> createObservable() {
        // No request body is sent; merchant id and token alone identify what to unschedule.
        return service.unscheduleBill(merchantId, token);
    }
}
