/*
 * Updates a stored credit card by posting its fields to paymentmethod/creditcard/{id}, with the id
 * taken from extra_id. The body type is named RegisterCardBody but is this class's own nested
 * copy, filled from the same extras as registration. The reply is read as PPCardResult, whose Data
 * is public and has no accessor. createErrorResult logs through Timber and returns code 1003;
 * createEmptyResult returns 1000.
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

public class PPUpdateCreditCardJob
        extends PPServerRequestJob
{
    public PPUpdateCreditCardJob()
    {
    }

    @JSAKeepNames
    public static class PPCardResult
            extends PPBaseResult
    {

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

        private static final long serialVersionUID = -3269345520011706078L;

        /**
         * Null on results built from an error code, so check it before reading PaymentMethodIndex.
         */
        public PPCCData           Data;

        @JSAKeep
        public PPCardResult()
        {
        }

        public PPCardResult(int anErrorCode)
        {
            super(anErrorCode);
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

        /**
         * IsPreferred is read with getSerializable, so it stays null when extra_is_preferred is
         * absent. The postal code still decides whether a BillingAddress is created at all.
         */
        public RegisterCardBody(Bundle anArgs)
        {
            Nickname = anArgs.getString("extra_nickname");
            Number = anArgs.getString("extra_card_number");
            ExpiryMonth = anArgs.getString("extra_expiry_month");
            ExpiryYear = anArgs.getString("extra_expiry_year");
            Cvc = anArgs.getString("extra_cvc");
            IsPreferred = (Boolean) anArgs.getSerializable("extra_is_preferred");
            String pc = anArgs.getString("extra_postal_code");
            if (pc != null) {
                BillingAddress = new PPBillingAddress();
                BillingAddress.PostalCode = pc;
            }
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
        // The merchant id here comes from extra_recipient_id, not extra_merchant_id; setMerchantId
        // runs only when a Long is found under that key.
        Long aMerchantId = (Long) anArgs.getSerializable("extra_recipient_id");
        
        if (aMerchantId != null) {
            setMerchantId(String.valueOf(aMerchantId));
        }
        
        
        // getLong gives 0 for a missing extra_id. With extra_id 7 the path becomes
        // paymentmethod/creditcard/7.
        Long anId = anArgs.getLong("extra_id");
        
        RegisterCardBody anBody = new RegisterCardBody(anArgs);
        
        PPHttpResponse aResponse = post(buildUrl(String.format("paymentmethod/creditcard/%d", anId)), anBody);
        
        return aResponse;
    }

}
