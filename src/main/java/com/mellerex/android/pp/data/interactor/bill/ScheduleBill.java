/*
 * Schedules a bill payment for one merchant by passing merchant id, token and a prepared
 * ScheduleBillRequestBody to service.scheduleBill. Under @AutoFactory, the @Provided transformer
 * and service come from injection while callers supply the other three arguments. allowSubclasses
 * lets the generated factory be subclassed.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.bills.ScheduleBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;

import rx.Observable;

@AutoFactory(allowSubclasses = true)
public class ScheduleBill extends ApiUseCase<ScheduleBillResult> {
    public final MellerexService service;
    public final long merchantId;
    public final String token;
    public final ScheduleBillRequestBody requestBody;

    public ScheduleBill(@Provided ApiCallTransformer apiCallTransformer,
                        @Provided MellerexService service,
                        long merchantId,
                        String token,
                        ScheduleBillRequestBody requestBody) {
        super(apiCallTransformer);
        this.service = service;
        this.merchantId = merchantId;
        this.token = token;
        this.requestBody = requestBody;
    }

    @Override
    public final Observable<BaseResult<ScheduleBillResult>> createObservable() {
        // The values go to the service exactly as given to the constructor; none are checked here.
        return service.scheduleBill(merchantId, token, requestBody);
    }
}
