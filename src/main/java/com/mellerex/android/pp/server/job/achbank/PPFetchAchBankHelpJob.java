/*
 * Fetches the help text for ACH bank accounts with a GET to paymentmethod/achaccounthowdoesitwork
 * and exposes the returned Data string as HTML through PPAchBankHelpResult. doRequest ignores its
 * bundle. getResultClass names the type the response is read into. createEmptyResult and
 * createErrorResult build results that carry error codes 1000 and 1003 instead of a response.
 */
package com.mellerex.android.pp.server.job.achbank;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchAchBankHelpJob extends PPServerRequestJob
{

    @JSAKeepNames
    public static class PPAchBankHelpResult
            extends PPBaseResult
    {
        private static final long serialVersionUID = -3623286452592961122L;

        public String              Data;

        @JSAKeep
        public PPAchBankHelpResult()
        {
        }

        public PPAchBankHelpResult(int anErrorCode)
        {
            super(anErrorCode);
        }

        public String getHelpHtml()
        {
            return Data;
        }

        /**
         * True once a response has filled Data; results built from an error code leave Data null,
         * so they report false.
         */
        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
        }
    }

    @Override
    public final Class<PPAchBankHelpResult> getResultClass()
    {
        return PPAchBankHelpResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult()
    {
        // Each time an empty result is made, the app model is also notified that there is no
        // network.
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPAchBankHelpResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception anError) {
        return new PPAchBankHelpResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle anArgs) throws Exception
    {
        PPHttpResponse aResponse = performGet(buildUrl("paymentmethod/achaccounthowdoesitwork"));
        return aResponse;
    }
}
