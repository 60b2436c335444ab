/*
 * Use case that enables autopay for a merchant. Its Builder wraps a body builder preset with
 * ConfirmationMethod.NOT_PROVIDED and passes the token and payment-method index on to it. The
 * constructor finishes the body, and createObservable sends merchantId and that body to
 * service.enableAutopay.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.Json;

import javax.inject.Inject;

import rx.Observable;

public class EnableAutopay extends ApiUseCase<AutopayData> {

    public final MellerexService service;
    public final String merchantId;
    public final Body body;

    public EnableAutopay(Builder builder) {
        super(builder.transformer);
        this.service = builder.service;
        this.merchantId = builder.merchantId;
        // Throws IllegalStateException if the token or the payment-method index was never set. The
        // confirmation method cannot be missing, because the Builder presets it.
        this.body = builder.bodyBuilder.build();
    }

    @Override public final Observable<BaseResult<AutopayData>> createObservable() {
        return service.enableAutopay(merchantId, body);
    }

    public static class Builder {

        public MellerexService service;
        public ApiCallTransformer transformer;
        /**
         * Stays null unless the caller assigns it, and nothing checks it before the request.
         */
        public String merchantId;

        public Body.Builder bodyBuilder;

        @Inject
        public Builder(MellerexService service, ApiCallTransformer transformer) {
            this.service = service;
            this.transformer = transformer;
            // The concrete builder type is used because the abstract Body.Builder has no setter
            // for confirmationMethod; only the public field on this class can receive it.
            $AutoValue_EnableAutopay_Body.Builder builder = new $AutoValue_EnableAutopay_Body.Builder();
            builder.confirmationMethod = ConfirmationMethod.NOT_PROVIDED;
            this.bodyBuilder = builder;
        }

        /** Sets the token sent in the request body. */
        public final Builder setAnticipatedPaymentToken(String anticipatedPaymentToken) {
            // Fills only the body token. The merchantId field passed to enableAutopay is set
            // separately.
            this.bodyBuilder = bodyBuilder.setAnticipatedPaymentToken(anticipatedPaymentToken);
            return this;
        }

        /**
         * The body builder returns itself, so reassigning bodyBuilder keeps the same object. Any
         * int is accepted, and an index of 0 counts as set.
         */
        public final Builder setPaymentMethodIndex(int paymentMethodIndex) {
            this.bodyBuilder = bodyBuilder.setPaymentMethodIndex(paymentMethodIndex);
            return this;
        }
    }

    public static abstract class Body {

        @Json(name = "AnticipatedPaymentToken") public abstract String getAnticipatedPaymentToken();
        @Json(name = "PaymentMethodIndex") public abstract int getPaymentMethodIndex();

        @Json(name = "PinConfirmationMethod") public abstract ConfirmationMethod getPinConfirmationMethod();

        public abstract static class Builder {
            public abstract Builder setAnticipatedPaymentToken(String anticipatedPaymentToken);
            public abstract Builder setPaymentMethodIndex(int paymentMethodIndex);
            public abstract Body build();
        }
    }
}
