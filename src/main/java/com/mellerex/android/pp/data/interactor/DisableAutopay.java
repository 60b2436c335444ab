/*
 * Use case that disables autopay. A Builder injected with the service and call transformer is
 * filled in by the caller and passed to the constructor, which copies its values and wraps
 * bodyPaymentToken in a body. createObservable then sends anticipatedPaymentToken and that body to
 * service.disableAutopay.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.squareup.moshi.Json;

import javax.inject.Inject;

import rx.Observable;

public class DisableAutopay extends ApiUseCase<AutopayData> {

    public final MellerexService service;
    public final String anticipatedPaymentToken;
    public final Body body;

    public DisableAutopay(Builder builder) {
        super(builder.transformer);
        this.service = builder.service;
        this.anticipatedPaymentToken = builder.anticipatedPaymentToken;
        // The body is built here, once. A null bodyPaymentToken throws NullPointerException at
        // construction, and later changes to the builder do not reach this instance.
        this.body = new AutoValue_DisableAutopay_Body(builder.bodyPaymentToken);
    }

    @Override public final Observable<BaseResult<AutopayData>> createObservable() {
        return service.disableAutopay(anticipatedPaymentToken, body);
    }

    public static class Builder {

        public MellerexService service;
        public ApiCallTransformer transformer;
        /**
         * Passed to disableAutopay as its own argument, separately from bodyPaymentToken; nothing
         * ties the two values together.
         */
        public String anticipatedPaymentToken;

        // Token sent in the request body.
        public String bodyPaymentToken;

        @Inject
        public Builder(MellerexService service, ApiCallTransformer transformer) {
            this.service = service;
            this.transformer = transformer;
        }

    }

    public static abstract class Body {
        @Json(name = "AnticipatedPaymentToken") public abstract String getAnticipatedPaymentToken();
    }
}
