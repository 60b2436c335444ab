/*
 * Updates an existing ACH bank account by posting the account fields to
 * paymentmethod/achaccount/{id}, where the id comes from the bundle's extra_id. doRequest applies
 * an optional merchant id, builds an UpdateBankBody from the same bundle and posts it. The reply
 * is read as PPBankResult. Empty and error cases return PPBankResult objects carrying codes 1000
 * and 1003.
 */
package com.mellerex.android.pp.server.job.achbank;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPUpdateAchBankJob extends PPServerRequestJob
{

    @JSAKeepNames
    public static class PPBankResult extends PPBaseResult
    {
        public static class PPBankData extends PPDataResult
        {
            private static final long serialVersionUID = 6990747771146752483L;

            public int                PaymentMethodIndex;

            @JSAKeep
            public PPBankData()
            {
            }
        }

        private static final long serialVersionUID = -3772476291336916568L;

        public PPBankData         Data;

        @JSAKeep
        public PPBankResult()
        {
        }

        public PPBankResult(int errorCode)
        {
            super(errorCode);
        }

        /**
         * Dereferences Data directly, so it only works on a parsed reply; on the 1000 or 1003
         * results Data is null and this throws.
         */
        public int getPaymentIndex()
        {
            return Data.PaymentMethodIndex;
        }
    }

    @JSAKeepNames
    public static class UpdateBankBody
    {
        public String  AccountName;
        public String   RoutingNumber;
        public String   AccountNumber;
        public String   BankName;
        public String   AccountTypeName;
        public String   Nickname;
        public Boolean  isPreferred;

        /**
         * Absent String extras leave their fields null. isPreferred uses getSerializable, so an
         * unset extra_is_favourite stays null instead of false.
         */
        public UpdateBankBody(Bundle anArgs)
        {
            AccountName = anArgs.getString("extra_account_name");
            RoutingNumber = anArgs.getString("extra_routing_number");
            AccountNumber = anArgs.getString("extra_account_number");
            BankName = anArgs.getString("extra_bank_name");
            AccountTypeName = anArgs.getString("extra_account_type_name");
            Nickname = anArgs.getString("extra_nickname");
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
        // setMerchantId runs only when a Long is stored under extra_merchant_id, and it runs
        // before the body is posted.
        Long aMerchantId = (Long) anArgs.getSerializable("extra_merchant_id");

        if (aMerchantId != null) {
            setMerchantId(String.valueOf(aMerchantId));
        }


        // getLong returns 0 when extra_id is absent, so the path then ends in /0. With extra_id 42
        // the path is paymentmethod/achaccount/42.
        Long anId = anArgs.getLong("extra_id");
        
        UpdateBankBody anBody = new UpdateBankBody(anArgs);
        
        PPHttpResponse aResponse = post(buildUrl(String.format("paymentmethod/achaccount/%d", anId)), anBody);
        
        return aResponse;
    }
}
