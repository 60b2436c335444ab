/*
 * Fetches the NZ bank account terms text with a GET to paymentmethod/nzbankaccountterms and
 * exposes it through PPNzBankTermsResult. Like the help job, it overrides the PPServerRequestJob
 * hooks. doRequest builds and sends the request, and the result type holds the response text in
 * Data. The empty and error hooks return results that carry only a code.
 */
package com.mellerex.android.pp.server.job.nzbank;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchNzBankTermsJob extends PPServerRequestJob
{

    @Override
    public final PPBaseResult createEmptyResult()
    {
        // Reports the lack of network to the app model before building a result with code 1000 and
        // no Data.
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPNzBankTermsResult(1000);
    }

    @Override
    public final Class<PPNzBankTermsResult> getResultClass()
    {
        return PPNzBankTermsResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e)
    {
        return new PPNzBankTermsResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception
    {
        String url = buildUrl("paymentmethod/nzbankaccountterms");
        return performGet(url);
    }

    @JSAKeepNames
    public static class PPNzBankTermsResult extends PPBaseResult
    {
        private static final long serialVersionUID = 1784648627892057572L;
        public String Data;

        @JSAKeep
        public PPNzBankTermsResult()
        {
            super();
        }

        public PPNzBankTermsResult(int resultCode)
        {
            super(resultCode);
        }

        public String getTermsHtml()
        {
            return Data;
        }

        /**
         * True only when Data is non-null, so results built from a code alone (1000 or 1003)
         * always return false.
         */
        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
        }
    }
}
