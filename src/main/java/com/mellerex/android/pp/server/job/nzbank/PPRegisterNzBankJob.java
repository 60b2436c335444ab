/*
 * Registers a new NZ bank account by POSTing a RegisterBankBody to paymentmethod/nzbankaccount,
 * and reads back the index of the created payment method from PPBankResult. The caller's Bundle
 * supplies an optional merchant id, which is applied before the URL is built. The same Bundle
 * supplies the account fields, which RegisterBankBody copies one to one. An exception gives a
 * result with code 1003, and createEmptyResult gives one with code 1000; neither carries Data.
 */
package com.mellerex.android.pp.server.job.nzbank;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPRegisterNzBankJob extends PPServerRequestJob
{
    @Override
    public final PPBaseResult createErrorResult(final Exception e)
    {
        // Logs the exception at info level with no message text before mapping it to code 1003.
        Timber.i(e, null);
        return new PPBankResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(final Bundle params) throws Exception
    {
        // The id must be stored as a Serializable Long. A missing key leaves the merchant id
        // unset, and a value of another type makes the cast throw ClassCastException. A value of
        // 42L is passed on as "42".
        final Long merchantId = (Long) params.getSerializable("extra_merchant_id");
        if (merchantId != null)
        {
            setMerchantId(String.valueOf(merchantId));
        }

        final RegisterBankBody body = new RegisterBankBody(params);
        return post(buildUrl("paymentmethod/nzbankaccount"), body);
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

    @JSAKeepNames
    public static class RegisterBankBody
    {
        public String AccountName;
        public String BankNo;
        public String BranchNo;
        public String UniqueNo;
        public String Suffix;
        public String Nickname;
        public Boolean IsPreferred;

        @JSAKeep
        public RegisterBankBody()
        {
            super();
        }

        /**
         * Each field is read by its extra_* key, and a missing key leaves that field null.
         * IsPreferred comes from extra_is_favourite, so callers must store a Boolean under that
         * exact key or the cast throws.
         */
        public RegisterBankBody(Bundle bundleParams)
        {
            super();
            AccountName = bundleParams.getString("extra_account_name");
            BankNo = bundleParams.getString("extra_bank_number");
            BranchNo = bundleParams.getString("extra_branch_number");
            UniqueNo = bundleParams.getString("extra_unique_number");
            Suffix = bundleParams.getString("extra_suffix_number");
            Nickname = bundleParams.getString("extra_nickname");
            IsPreferred = (Boolean) bundleParams.getSerializable("extra_is_favourite");
        }
    }

    @JSAKeepNames
    public static class PPBankResult extends PPBaseResult
    {
        private static final long serialVersionUID = -7770480869894331823L;
        public PPBankData Data;

        @JSAKeep
        public PPBankResult()
        {
            super();
        }

        public PPBankResult(int resultCode)
        {
            super(resultCode);
        }

        /**
         * Reads straight from Data, so it throws NullPointerException on the code-only results
         * made by createErrorResult and createEmptyResult.
         */
        public int getPaymentIndex()
        {
            return Data.PaymentMethodIndex;
        }

        @JSAKeepNames
        public static class PPBankData extends PPDataResult
        {
            private static final long serialVersionUID = -8564050137628302675L;
            public int PaymentMethodIndex;

            @JSAKeep
            public PPBankData()
            {
                super();
            }
        }
    }
}
