/*
 * Checks a card's number, expiry and CVC with the server before the card is saved, posting them to
 * paymentmethod/validatecard. doRequest applies an optional merchant id, builds a ValidateCardBody
 * and posts it. The reply is read as PPCardResult, whose accessors report whether the card is
 * usable here and why not, an optional info message and any property errors. Error results are
 * logged with Timber and carry code 1003; empty results carry 1000.
 */
package com.mellerex.android.pp.server.job.creditcard;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPValidateCreditCardJob extends PPServerRequestJob
{

    @JSAKeepNames
    public static class ValidateCardBody
    {
        public String Number;
        public String ExpiryMonth;
        public String ExpiryYear;
        public String Cvc;

        /**
         * Only the four card fields are sent; nickname, postal code and the preferred flag are not
         * part of validation, and absent extras leave their fields null.
         */
        public ValidateCardBody(Bundle anArgs)
        {
            Number = anArgs.getString("extra_card_number");
            ExpiryMonth = anArgs.getString("extra_expiry_month");
            ExpiryYear = anArgs.getString("extra_expiry_year");
            Cvc = anArgs.getString("extra_cvc");
        }
    }

    @JSAKeepNames
    public static class PPCardResult
            extends PPBaseResult
    {
        public static class Data
                extends PPDataResult
        {
            private static final long serialVersionUID = -5921497642592488032L;

            public Boolean            IsNotUsableHere;
            public String             IsNotUsableHereReason;
            public String             InfoMessageTitle;
            public String             InfoMessageBody;
            public String             LogoUrl;
            public List<PropertyError> Errors;
        }

        private static final long serialVersionUID = -7770480869894331823L;

        public Data               Data;

        @JSAKeep
        public PPCardResult()
        {
        }

        public PPCardResult(int anErrorCode)
        {
            super(anErrorCode);
        }

        public String getNotSupportedReason()
        {
            return Data.IsNotUsableHereReason;
        }

        /**
         * A missing IsNotUsableHere means supported: null and FALSE give true, TRUE gives false.
         * This method and getNotSupportedReason dereference Data, so call them after
         * wasApiRequestSuccessful returns true.
         */
        public boolean getIsSupported()
        {
            return Data.IsNotUsableHere == null ? true : !Data.IsNotUsableHere;
        }

        public boolean hasInfoMessage()
        {
            return Data != null && Data.InfoMessageTitle != null && Data.InfoMessageBody != null;
        }

        /**
         * Needs Data, a non-null Errors list and at least one entry; a present but empty list
         * reports false.
         */
        public boolean hasValidationErrors()
        {
            if (Data != null && Data.Errors != null && Data.Errors.size() != 0) {
                return true;
            }
            return false;
        }

        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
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
        // Passes the exception with a null message, so only the throwable is logged.
        Timber.i(anError, null);
        return new PPCardResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle anArgs) throws Exception
    {
        Long aMerchantId = (Long) anArgs.getSerializable("extra_merchant_id");
        
        if (aMerchantId != null) {
            setMerchantId(String.valueOf(aMerchantId));
        }
        
        
        ValidateCardBody anBody = new ValidateCardBody(anArgs);
        
        PPHttpResponse aResponse = post(buildUrl("paymentmethod/validatecard"), anBody);
        
        return aResponse;
    }

}
