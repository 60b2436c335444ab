/*
 * Changes the nickname or preferred flag of a saved payment method by sending a PATCH with an
 * UpdateBody to paymentmethod/{id}. createUpdateArgs builds the Bundle that doRequest reads the id
 * and both fields from. The response is parsed into PPUpdateResult, while an exception or an
 * absent response gives code 1003 or 1000.
 */
package com.mellerex.android.pp.server.job.paymentmethods;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPUpdatePaymentMethodJob extends PPServerRequestJob
{

    @Override
    public final PPBaseResult createErrorResult(final Exception e)
    {
        Timber.i(e, null);
        return new PPUpdateResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(final Bundle params) throws Exception
    {
        final UpdateBody body = new UpdateBody(params);
        // A missing extra_id reads as 0, giving paymentmethod/0; id 31 gives paymentmethod/31.
        final long paymentId = params.getLong("extra_id");
        return patch(buildUrl(String.format("paymentmethod/%d", paymentId)), body);
    }

    @Override
    public final Class<PPUpdateResult> getResultClass()
    {
        return PPUpdateResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult()
    {
        return new PPUpdateResult(1000);
    }

    @JSAKeepNames
    public static class UpdateBody
    {
        public String Nickname;
        public Boolean IsPreferred;

        public UpdateBody(Bundle params)
        {
            Nickname = params.getString("extra_nickname");
            // Reads extra_is_preferred, not the extra_is_favourite key used by the NZ bank bodies.
            // A missing key leaves the field null.
            IsPreferred = (Boolean) params.getSerializable("extra_is_preferred");
        }
    }

    @JSAKeepNames
    public static class PPUpdateResult extends PPBaseResult
    {
        private static final long serialVersionUID = 8904003284587551269L;
        public PPDataResult Data;

        @JSAKeep
        public PPUpdateResult()
        {
            super();
        }

        public PPUpdateResult(final int resultCode)
        {
            super(resultCode);
        }
    }

    /**
     * Null arguments are left out of the Bundle, so UpdateBody reads them back as null. Calling
     * with (31, null, true) stores only extra_id and extra_is_preferred.
     */
    public static Bundle createUpdateArgs(final int paymentId, final String nickname, final Boolean isPreferred)
    {
        final Bundle bundle = new Bundle();
        bundle.putLong("extra_id", paymentId);
        if (nickname != null)
        {
            bundle.putString("extra_nickname", nickname);
        }
        if (isPreferred != null)
        {
            bundle.putSerializable("extra_is_preferred", isPreferred);
        }
        return bundle;
    }
}
