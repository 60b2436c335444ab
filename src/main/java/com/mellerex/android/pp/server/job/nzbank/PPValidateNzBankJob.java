/*
 * Checks NZ bank account details with the server before they are saved. createValidateArgs packs
 * the details and an optional customer id into a Bundle, and doRequest copies them into a
 * ValidateBankBody POSTed to paymentmethod/validatenzbankaccount. The answer lands in
 * PPBankResult, whose accessors report support for the account, a logo URL, an info message and
 * per-field validation errors. An exception yields code 1003 and createEmptyResult yields code
 * 1000, both without Data.
 */
package com.mellerex.android.pp.server.job.nzbank;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPValidateNzBankJob extends PPServerRequestJob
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
        // Reads the id that createValidateArgs stores under extra_merchant_id. When that value is
        // null the merchant id is left unset.
        final Long merchantId = (Long) params.getSerializable("extra_merchant_id");
        if (merchantId != null)
        {
            setMerchantId(String.valueOf(merchantId));
        }

        final ValidateBankBody body = new ValidateBankBody(params);
        return post(buildUrl("paymentmethod/validatenzbankaccount"), body);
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
    public static class ValidateBankBody
    {
        public String AccountName;
        public String BankNo;
        public String BranchNo;
        public String UniqueNo;
        public String Suffix;
        public String Nickname;

        /**
         * Copies the account fields by the keys createValidateArgs writes, leaving any missing one
         * null. Unlike the register and update bodies it carries no preferred flag.
         */
        public ValidateBankBody(Bundle bundleParams)
        {
            super();
            AccountName = bundleParams.getString("extra_account_name");
            BankNo = bundleParams.getString("extra_bank_number");
            BranchNo = bundleParams.getString("extra_branch_number");
            UniqueNo = bundleParams.getString("extra_unique_number");
            Suffix = bundleParams.getString("extra_suffix_number");
            Nickname = bundleParams.getString("extra_nickname");
        }
    }

    @JSAKeepNames
    public static class PPBankResult extends PPBaseResult
    {
        private static final long serialVersionUID = -7770480869894331823L;
        public Data Data;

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
         * True whenever Data was parsed. The has* checks below guard against null Data themselves,
         * but the plain getters do not.
         */
        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
        }

        /**
         * A null IsNotUsableHere counts as supported, so only an explicit true returns false. Data
         * must be non-null or this throws NullPointerException.
         */
        public boolean getIsSupported()
        {
            return Data.IsNotUsableHere == null || !Data.IsNotUsableHere;
        }

        public String getLogoUrl()
        {
            return Data.LogoUrl;
        }

        public String getNotSupportedReason()
        {
            return Data.IsNotUsableHereReason;
        }

        /**
         * Needs both title and body; a title without a body returns false.
         */
        public boolean hasInfoMessage()
        {
            return Data != null && Data.InfoMessageTitle != null && Data.InfoMessageBody != null;
        }

        public boolean hasValidationErrors()
        {
            // An empty Errors list counts the same as a missing one, so [] gives false and a list
            // with one PropertyError gives true.
            return Data != null && Data.Errors != null && Data.Errors.size() != 0;
        }

        public static class Data implements Serializable
        {
            private static final long serialVersionUID = -5921497642592488032L;
            public List<PPBaseResult.PropertyError> Errors;
            public String LogoUrl;
            public Boolean IsNotUsableHere;
            public String IsNotUsableHereReason;
            public String InfoMessageTitle;
            public String InfoMessageBody;
        }
    }

    /**
     * Keys here must match those read by ValidateBankBody and doRequest. The customer id goes
     * under extra_merchant_id, and a null customerId is stored as null, which leaves the merchant
     * id unset.
     */
    public static Bundle createValidateArgs(final String bankNo, final String branchNo, final String uniqueNo, final String suffixNo, final String accountName, final String nickname,
            final Long customerId)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("extra_bank_number", bankNo);
        bundle.putString("extra_branch_number", branchNo);
        bundle.putString("extra_unique_number", uniqueNo);
        bundle.putString("extra_suffix_number", suffixNo);
        bundle.putString("extra_account_name", accountName);
        bundle.putString("extra_nickname", nickname);
        bundle.putSerializable("extra_merchant_id", customerId);
        return bundle;
    }
}
