/*
 * Sends a payment for one merchant's bill. PayBill.Builder collects the service, transformer and
 * merchant id, plus a PayBillRequestBody.Builder already holding the merchant's version. Callers
 * set anticipatedPaymentToken and the other request fields on the builder, then pass it to the
 * PayBill constructor, which copies these values into final fields. createObservable sends
 * merchant id, token and request body to service.payBill.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.data.model.bills.PayBillRequestBody;

import javax.inject.Inject;

import rx.Observable;

public class PayBill extends ApiUseCase<BillPaymentResult> {
    public final MellerexService service;
    public final long merchantId;
    public final String token;
    public final PayBillRequestBody requestBody;

    public PayBill(Builder builder) {
        super(builder.transformer);
        this.service = builder.service;
        this.merchantId = builder.merchantId;
        // The token is copied at construction, so assigning anticipatedPaymentToken on the builder
        // afterwards does not change this PayBill.
        this.token = builder.anticipatedPaymentToken;
        // build() is called only here, so every request field must be set on requestBodyBuilder
        // before constructing PayBill.
        this.requestBody = builder.requestBodyBuilder.build();
    }

    @Override
    public final Observable<BaseResult<BillPaymentResult>> createObservable() {
        return service.payBill(merchantId, token, requestBody);
    }

    public static class Builder {
        public final MellerexService service;
        public final ApiCallTransformer transformer;
        public final long merchantId;
        /**
         * The constructor does not set this field, so it stays null unless the caller assigns it
         * before constructing PayBill.
         */
        public String anticipatedPaymentToken;
        /**
         * Each Builder gets its own request body builder, so fields set for one payment do not
         * carry over to another Builder.
         */
        public final PayBillRequestBody.Builder requestBodyBuilder = PayBillRequestBody.builder();

        @Inject
        public Builder(Merchant merchant, MellerexService service, ApiCallTransformer transformer) {
            merchantId = merchant.id();

            this.service = service;
            this.transformer = transformer;

            // The merchant version is filled in up front, leaving callers to add only the
            // payment-specific fields.
            requestBodyBuilder.merchantVersion(merchant.version());
        }
    }
}
