/*
 * Fetches the NZ bank account help text with a GET to paymentmethod/nzbankaccounthowdoesitwork and
 * exposes it through PPNzBankHelpResult. The job overrides the PPServerRequestJob hooks. doRequest
 * issues the request and getResultClass names the result type. createEmptyResult and
 * createErrorResult build results that carry only a code and no Data.
 */
package com.mellerex.android.pp.server.job.nzbank;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchNzBankHelpJob extends PPServerRequestJob
{
    @Override
    public final PPBaseResult createEmptyResult()
    {
        // Tells the app-wide model there is no network, then returns a result with code 1000 whose
        // Data stays null.
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPNzBankHelpResult(1000);
    }

    @Override
    public final Class<PPNzBankHelpResult> getResultClass()
    {
        return PPNzBankHelpResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e)
    {
        return new PPNzBankHelpResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception
    {
        String url = buildUrl("paymentmethod/nzbankaccounthowdoesitwork");
        return performGet(url);
    }

    @JSAKeepNames
    public static class PPNzBankHelpResult extends PPBaseResult
    {
        private static final long serialVersionUID = 1784648627892057572L;
        public String Data;

        @JSAKeep
        public PPNzBankHelpResult()
        {
            super();
        }

        public PPNzBankHelpResult(int resultCode)
        {
            super(resultCode);
        }

        public String getHelpHtml()
        {
            return Data;
        }

        /**
         * Only checks that Data was filled in, so the code-only results from the two factory hooks
         * always report false here.
         */
        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
        }
    }
}
