/*
 * Asks the server which payment method types it supports with a GET to
 * paymentmethod/supportedTypes, optionally for a given merchant. onSuccess tags each returned
 * PPPaymentMethodType with its Type constant so that callers can tell the three slots apart.
 * onResult then passes the credit card logo URLs to the app model. The result exposes each type
 * and the server's display message, and an absent response notifies the model of no network before
 * returning code 1000.
 */
package com.mellerex.android.pp.server.job.paymentmethods;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchSupportedPaymentMethodTypesJob extends PPServerRequestJob
{

    @Override
    public final PPBaseResult createEmptyResult()
    {
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPPaymentMethodTypesResult(1000);
    }

    @Override
    public final Class<PPPaymentMethodTypesResult> getResultClass()
    {
        return PPPaymentMethodTypesResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(final Exception e)
    {
        return new PPPaymentMethodTypesResult(1003);
    }

    @Override
    public final void onResult(final PPBaseResult result)
    {
        final PPPaymentMethodTypesResult paymentResult = (PPPaymentMethodTypesResult) result;
        if (paymentResult.wasApiRequestSuccessful())
        {
            // Skips the model update when the job has stopped or the server sent no credit card
            // entry, so earlier logo URLs stay in place.
            if (!isProcessStopped() && paymentResult.Data.CreditCard != null)
            {
                // The cast throws ClassCastException unless the object returned by getLogoUrls is
                // Serializable.
                PPApplication.getAppModel().setSupportedLogoUrls((Serializable) paymentResult.Data.CreditCard.getLogoUrls());
            }
        }
    }

    @Override
    public final PPHttpResponse doRequest(final Bundle params) throws Exception
    {
        // Unlike the other jobs, this one accepts null params and then runs without setting a
        // merchant id.
        if (params != null)
        {
            final Long merchantId = (Long) params.getSerializable("extra_merchant_id");
            if (merchantId != null)
            {
                setMerchantId(String.valueOf(merchantId));
            }
        }

        final String url = buildUrl("paymentmethod/supportedTypes");
        return performGet(url);
    }

    @Override
    public final PPBaseResult onSuccess(final PPBaseResult result)
    {
        // Types are tagged only when Data is present; a result without Data is passed on
        // unchanged.
        final PPPaymentMethodTypesResult paymentResult = (PPPaymentMethodTypesResult) result;
        if (paymentResult.wasApiRequestSuccessful())
        {
            paymentResult.configurePaymentMethodTypes();
        }
        return paymentResult;
    }

    @JSAKeepNames
    public static class PPPaymentMethodTypesResult extends PPBaseResult
    {
        private static final long serialVersionUID = 1784648627892057572L;
        public PaymentMethodTypes Data;

        @JSAKeep
        public PPPaymentMethodTypesResult()
        {
            super();
        }

        public PPPaymentMethodTypesResult(final int resultCode)
        {
            super(resultCode);
        }

        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
        }

        /**
         * Each slot is tagged only when present, so a response with just CreditCard and ACH sets
         * two types and leaves NzBankAccount null.
         */
        public void configurePaymentMethodTypes()
        {
            if (Data.CreditCard != null)
            {
                Data.CreditCard.setType(PPPaymentMethodType.Type.CREDIT_CARD);
            }
            if (Data.NzBankAccount != null)
            {
                Data.NzBankAccount.setType(PPPaymentMethodType.Type.BANK_NZ);
            }
            if (Data.ACH != null)
            {
                Data.ACH.setType(PPPaymentMethodType.Type.BANK_ACH);
            }
        }

        /**
         * These getters and getUserMessage dereference Data, so call them only after
         * wasApiRequestSuccessful returns true. They can return null for a type the server left
         * out.
         */
        public PPPaymentMethodType getCreditCardType()
        {
            return Data.CreditCard;
        }

        public PPPaymentMethodType getBankNZType()
        {
            return Data.NzBankAccount;
        }

        public PPPaymentMethodType getBankAchType()
        {
            return Data.ACH;
        }

        public String getUserMessage()
        {
            return Data.DisplayMessage;
        }
    }

    @JSAKeepNames
    public static class PaymentMethodTypes implements Serializable
    {
        private static final long serialVersionUID = -3724609410841362344L;
        public PPPaymentMethodType CreditCard;
        public PPPaymentMethodType NzBankAccount;
        public PPPaymentMethodType ACH;
        public String DisplayMessage;
    }
}
