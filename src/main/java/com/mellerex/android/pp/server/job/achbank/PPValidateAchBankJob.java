/*
 * Asks the server to check ACH bank details before they are saved, posting the routing number,
 * account number and related fields to paymentmethod/validateachaccount. Callers can build the
 * bundle with buildValidationBundle, whose keys are the ones ValidateBankBody and doRequest read
 * back. The reply is read as PPBankResult, whose accessors report the resolved bank name, whether
 * the account is usable here, an optional info message and any property errors. Only
 * getResultClass, createEmptyResult and doRequest are overridden, so error results come from the
 * inherited createErrorResult.
 */
package com.mellerex.android.pp.server.job.achbank;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPValidateAchBankJob extends PPServerRequestJob
{
    /**
     * The account name is always the literal "Test", not a parameter. Each other string maps to
     * its own extra. A null mi is stored as is, which makes doRequest skip setMerchantId.
     */
    public static Bundle buildValidationBundle(String rt, String ac, String bn, String tn, String nn, Long mi) {
        Bundle aBundle = new Bundle();
        aBundle.putString("extra_account_name", "Test");
        aBundle.putString("extra_routing_number", rt);
        aBundle.putString("extra_account_number", ac);
        aBundle.putString("extra_bank_name", bn);
        aBundle.putString("extra_account_type_name", tn);
        aBundle.putString("extra_nickname", nn);
        aBundle.putSerializable("extra_merchant_id", mi);
        return aBundle;
    }
    
    
    @JSAKeepNames
    public static class ValidateBankBody
    {
        public String   AccountName;
        public String   RoutingNumber;
        public String   AccountNumber;
        public String   BankName;
        public String   AccountTypeName;
        public String   Nickname;

        /**
         * No preferred flag is read here, unlike the register and update bodies; missing extras
         * leave their fields null.
         */
        public ValidateBankBody(Bundle anArgs)
        {
            AccountName = anArgs.getString("extra_account_name");
            RoutingNumber = anArgs.getString("extra_routing_number");
            AccountNumber = anArgs.getString("extra_account_number");
            BankName = anArgs.getString("extra_bank_name");
            AccountTypeName = anArgs.getString("extra_account_type_name");
            Nickname = anArgs.getString("extra_nickname");
        }
    }

    @JSAKeepNames
    public static class PPBankResult
            extends PPBaseResult
    {
        public static class Data
                implements Serializable
        {
            private static final long serialVersionUID = 7884908868261916811L;

            public String             BankName;
            public Boolean            IsNotUsableHere;
            public String             IsNotUsableHereReason;
            public Boolean            DoRequireExplicitBankName;
            public String             InfoMessageTitle;
            public String             InfoMessageBody;
            public String             LogoUrl;
            public List<PropertyError> Errors;
        }

        private static final long serialVersionUID = -4255452610078194802L;

        public Data               Data;

        @JSAKeep
        public PPBankResult()
        {
        }

        public PPBankResult(int anErrorCode)
        {
            super(anErrorCode);
        }

        public String getBankName()
        {
            return Data.BankName;
        }

        public String getNotSupportedReason()
        {
            return Data.IsNotUsableHereReason;
        }

        /**
         * A null IsNotUsableHere counts as supported: null gives true, TRUE gives false and FALSE
         * gives true. Data itself is not null-checked, so check wasApiRequestSuccessful first.
         */
        public boolean getIsSupported()
        {
            return Data.IsNotUsableHere == null ? true : !Data.IsNotUsableHere;
        }

        /**
         * Both a title and a body are needed; either one alone reports no message.
         */
        public boolean hasInfoMessage()
        {
            return Data != null && Data.InfoMessageTitle != null && Data.InfoMessageBody != null;
        }

        /**
         * True only when Data and its Errors list both exist and the list has at least one entry;
         * an empty list counts as no errors.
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
    public final PPHttpResponse doRequest(Bundle anArgs) throws Exception
    {
        Long aMerchantId = (Long) anArgs.getSerializable("extra_merchant_id");

        if (aMerchantId != null) {
            setMerchantId(String.valueOf(aMerchantId));
        }

        
        ValidateBankBody anBody = new ValidateBankBody(anArgs);
        
        PPHttpResponse aResponse = post(buildUrl("paymentmethod/validateachaccount"), anBody);
        
        return aResponse;
    }


}
