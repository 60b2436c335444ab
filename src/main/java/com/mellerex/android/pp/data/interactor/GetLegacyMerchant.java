/*
 * Use case that loads a legacy merchant as a PPRecipient. An injected Builder carries the service
 * and transformer, the caller fills in legacyMerchantId, and the constructor copies all three so
 * createObservable can pass the id to service.getLegacyMerchant.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.eo.model.PPRecipient;

import javax.inject.Inject;

import rx.Observable;

public class GetLegacyMerchant extends ApiUseCase<PPRecipient> {

    public final MellerexService service;
    public final String legacyMerchantId;

    public GetLegacyMerchant(Builder builder) {
        super(builder.transformer);
        this.service = builder.service;
        // The id is copied at construction, so setting it on the builder afterwards has no effect
        // on this instance. Null is not rejected here.
        this.legacyMerchantId = builder.legacyMerchantId;
    }

    @Override public final Observable<BaseResult<PPRecipient>> createObservable() {
        return service.getLegacyMerchant(legacyMerchantId);
    }

    public static class Builder {

        public final MellerexService service;
        public final ApiCallTransformer transformer;

        public String legacyMerchantId;

        @Inject
        public Builder(MellerexService service, ApiCallTransformer transformer) {
            this.transformer = transformer;
            this.service = service;
        }

    }

}
