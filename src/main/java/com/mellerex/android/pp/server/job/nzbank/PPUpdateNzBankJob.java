/*
 * Updates an existing NZ bank account by POSTing an UpdateBankBody to
 * paymentmethod/nzbankaccount/{id}, where the id and every account field come from the caller's
 * Bundle. An optional merchant id from the same Bundle is applied first. The response is read into
 * PPBankResult, whose Data holds the payment method index. An exception maps to code 1003 and
 * createEmptyResult returns code 1000, and both leave Data null.
 */
package com.mellerex.android.pp.server.job.nzbank;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPUpdateNzBankJob extends PPServerRequestJob
{
    @Override
    public final PPBaseResult createErrorResult(final Exception e)
    {
        Timber.i(e, null);
        return new PPBankResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(final Bundle params) throws Exception
    {
        // Absent or null, the merchant id is simply not set. Any non-Long value under this key
        // fails the cast with ClassCastException.
        final Long merchantId = (Long) params.getSerializable("extra_merchant_id");
        if (merchantId != null)
        {
            setMerchantId(String.valueOf(merchantId));
        }

        // Bundle.getLong returns 0 when extra_id is missing, so the request then targets
        // paymentmethod/nzbankaccount/0. An id of 57 gives paymentmethod/nzbankaccount/57.
        final Long id = params.getLong("extra_id");
        final UpdateBankBody body = new UpdateBankBody(params);
        return post(buildUrl(String.format("paymentmethod/nzbankaccount/%d", id)), body);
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
    public static class UpdateBankBody
    {
        public String AccountName;
        public String BankNo;
        public String BranchNo;
        public String UniqueNo;
        public String Suffix;
        public String Nickname;
        public Boolean IsPreferred;

        @JSAKeep
        public UpdateBankBody()
        {
            super();
        }

        /**
         * Copies the same extra_* keys as the register body, and any key that is absent becomes
         * null. The preferred flag is read from extra_is_favourite and must be a Boolean.
         */
        public UpdateBankBody(Bundle bundleParams)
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
         * Assumes a parsed response; Data is null on results built from a code, and this line then
         * throws NullPointerException.
         */
        public int getPaymentIndex()
        {
            return Data.PaymentMethodIndex;
        }

        public static class PPBankData extends PPDataResult
        {
            private static final long serialVersionUID = 1277308783899037392L;
            public int PaymentMethodIndex;

            @JSAKeep
            public PPBankData()
            {
                super();
            }
        }
    }
}
