/*
 * Deletes a saved payment method by POSTing with no body to paymentmethod/{id}/delete.
 * createDeleteArgs puts the id under EXTRA_ID and doRequest reads it back from there. The response
 * is parsed into PPDeleteResult, and an exception or an absent response yields a result with code
 * 1003 or 1000.
 */
package com.mellerex.android.pp.server.job.paymentmethods;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPDeletePaymentMethodJob extends PPServerRequestJob
{
    @Override
    public final PPBaseResult createErrorResult(final Exception e)
    {
        Timber.i(e, null);
        return new PPDeleteResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(final Bundle params) throws Exception
    {
        // The key is upper case, unlike the other jobs, so only Bundles built by createDeleteArgs
        // match it. A missing key gives 0, and the URL becomes paymentmethod/0/delete.
        final long id = params.getLong("EXTRA_ID");
        return post(buildUrl(String.format("paymentmethod/%d/delete", id)), null);
    }

    @Override
    public final Class<PPDeleteResult> getResultClass()
    {
        return PPDeleteResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult()
    {
        return new PPDeleteResult(1000);
    }

    @JSAKeepNames
    public static class PPDeleteResult extends PPBaseResult
    {
        private static final long serialVersionUID = -3704410675265128671L;
        public PPDataResult Data;

        @JSAKeep
        public PPDeleteResult()
        {
            super();
        }

        public PPDeleteResult(int resultCode)
        {
            super(resultCode);
        }
    }

    /**
     * Widens the int id to a long, so id 12 is stored as 12L and produces paymentmethod/12/delete.
     */
    public static Bundle createDeleteArgs(final int paymentId)
    {
        final Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_ID", paymentId);
        return bundle;
    }
}
