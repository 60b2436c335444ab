/*
 * Registers a new credit card by posting the card number, expiry, CVC, nickname, an optional
 * postal-code billing address and a preferred flag to paymentmethod/creditcard. doRequest applies
 * an optional merchant id, copies the bundle into a RegisterCardBody and posts it. The reply is
 * read as PPCardResult, which exposes the new payment method index. createErrorResult logs the
 * exception with Timber at info level and returns a result with code 1003; createEmptyResult
 * returns code 1000.
 */
package com.mellerex.android.pp.server.job.creditcard;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPBillingAddress;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPRegisterCreditCardJob
        extends PPServerRequestJob
{
    public PPRegisterCreditCardJob()
    {
    }

    @JSAKeepNames
    public static class PPCardResult
            extends PPBaseResult
    {

        @JSAKeepNames
        public static class PPCCData
                extends PPDataResult
        {
            private static final long serialVersionUID = -8564050137628302675L;

            public int                PaymentMethodIndex;

            @JSAKeep
            public PPCCData()
            {
            }
        }

        private static final long serialVersionUID = -880539523930240848L;

        public PPCCData           Data;

        @JSAKeep
        public PPCardResult()
        {
        }

        public PPCardResult(int anErrorCode)
        {
            super(anErrorCode);
        }

        /**
         * Reads from Data without a null check, so it throws on the 1000 or 1003 results, where
         * Data was never filled.
         */
        public int getPaymentIndex()
        {
            return Data.PaymentMethodIndex;
        }
    }

    @JSAKeepNames
    public static class RegisterCardBody
    {
        public String           Nickname;
        public String           Number;
        public String           ExpiryMonth;
        public String           ExpiryYear;
        public String           Cvc;

        public PPBillingAddress BillingAddress;
        public Boolean          IsPreferred;

        public RegisterCardBody(Bundle anArgs)
        {
            Nickname = anArgs.getString("extra_nickname");
            Number = anArgs.getString("extra_card_number");
            ExpiryMonth = anArgs.getString("extra_expiry_month");
            ExpiryYear = anArgs.getString("extra_expiry_year");
            Cvc = anArgs.getString("extra_cvc");
            // A billing address object is created only when extra_postal_code is present.
            // Otherwise BillingAddress stays null, and PostalCode is the only field set on it.
            String pc = anArgs.getString("extra_postal_code");
            if (pc != null) {
                BillingAddress = new PPBillingAddress();
                BillingAddress.PostalCode = pc;
            }
            // getBoolean yields false when extra_is_preferred is missing, so IsPreferred is always
            // non-null here, boxed from the primitive.
            IsPreferred = anArgs.getBoolean("extra_is_preferred");
        }
    }

    @Override
    public final Class<PPCardResult> getResultClass()
    {
        return PPCardResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult()
    {
        return new PPCardResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception anError)
    {
        Timber.i(anError, null);
        return new PPCardResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle anArgs) throws Exception
    {
        // setMerchantId is skipped if no Long is stored under extra_merchant_id; a value of
        // another type there would fail the cast.
        Long aMerchantId = (Long) anArgs.getSerializable("extra_merchant_id");
        
        if (aMerchantId != null) {
            setMerchantId(String.valueOf(aMerchantId));
        }
                
        RegisterCardBody anBody = new RegisterCardBody(anArgs);
        
        PPHttpResponse aResponse = post(buildUrl("paymentmethod/creditcard"), anBody);

        return aResponse;
    }

}
