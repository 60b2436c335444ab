/*
 * Registers a new ACH bank account by posting the account fields from the job's bundle to
 * paymentmethod/achaccount. doRequest first applies an optional merchant id, then copies the
 * bundle into a RegisterBankBody and posts it. The reply is read as PPBankResult, whose Data
 * carries the payment method index. Empty and error cases yield PPBankResult objects holding codes
 * 1000 and 1003 instead of a response.
 */
package com.mellerex.android.pp.server.job.achbank;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPRegisterAchBankJob extends PPServerRequestJob
{
    
    @JSAKeepNames
    public static class PPBankResult
            extends PPBaseResult
    {
        @JSAKeepNames
        public static class PPBankData
                extends PPDataResult
        {
            private static final long serialVersionUID = -7296113196536900392L;

            public int                PaymentMethodIndex;

            @JSAKeep
            public PPBankData()
            {
            }
        }

        private static final long serialVersionUID = -5609251346833436537L;

        public PPBankData         Data;

        @JSAKeep
        public PPBankResult()
        {
        }

        public PPBankResult(int anErrorCode)
        {
            super(anErrorCode);
        }

        /**
         * Reads the index straight from Data, so call it only when Data is set; on the 1000 or
         * 1003 results Data stays null and this throws NullPointerException.
         */
        public int getPaymentIndex()
        {
            return Data.PaymentMethodIndex;
        }
    }

    @JSAKeepNames
    public static class RegisterBankBody
    {
        public String  AccountName;
        public String   RoutingNumber;
        public String   AccountNumber;
        public String   BankName;
        public String   AccountTypeName;
        public String   NickName;
        public Boolean  isPreferred;

        /**
         * Each field comes from its own extra, and a missing String key leaves its field null.
         * isPreferred is read with getSerializable, so it stays null when extra_is_favourite is
         * absent rather than defaulting to false.
         */
        public RegisterBankBody(Bundle anArgs)
        {
            AccountName = anArgs.getString("extra_account_name");
            RoutingNumber = anArgs.getString("extra_routing_number");
            AccountNumber = anArgs.getString("extra_account_number");
            BankName = anArgs.getString("extra_bank_name");
            AccountTypeName = anArgs.getString("extra_account_type_name");
            NickName = anArgs.getString("extra_nickname");
            isPreferred = (Boolean) anArgs.getSerializable("extra_is_favourite");
        }
    }

    @Override
    public final Class<PPBankResult> getResultClass()
    {
        return PPBankResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult()
    {
        return new PPBankResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception anError)
    {
        return new PPBankResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle anArgs) throws Exception
    {
        // The cast expects a Long under extra_merchant_id. When the key is missing, setMerchantId
        // is skipped and the body is still built and posted.
        Long aMerchantId = (Long) anArgs.getSerializable("extra_merchant_id");
        
        if (aMerchantId != null) {
            setMerchantId(String.valueOf(aMerchantId));
        }
        
        RegisterBankBody anBody = new RegisterBankBody(anArgs);
        
        PPHttpResponse aResponse = post(buildUrl("paymentmethod/achaccount"), anBody);
        
        return aResponse;
    }
}
