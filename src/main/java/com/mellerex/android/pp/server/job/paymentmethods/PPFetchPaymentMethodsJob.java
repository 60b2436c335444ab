/*
 * Loads the user's saved payment methods with a GET to paymentmethod and publishes them on the app
 * model. onPrepare marks the list as loading. onSuccess turns a response without Data into a
 * result with code 1002. onResult filters out payment methods of unknown type, stores the result
 * and the list, and clears the loading flag. An absent response notifies the model of no network
 * and returns code 1000, and an exception returns code 1003.
 */
package com.mellerex.android.pp.server.job.paymentmethods;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchPaymentMethodsJob extends PPServerRequestJob
{
    @Override
    public final PPBaseResult createEmptyResult()
    {
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPPaymentMethodResult(1000);
    }

    @Override
    public final Class<PPPaymentMethodResult> getResultClass()
    {
        return PPPaymentMethodResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e)
    {
        return new PPPaymentMethodResult(1003);
    }

    @Override
    public final PPBaseResult onSuccess(final PPBaseResult result)
    {
        PPPaymentMethodResult paymentResult = (PPPaymentMethodResult) result;
        // A parsed response with no Data is replaced so that later checks see code 1002 rather
        // than a result missing its list.
        if (paymentResult.Data == null)
        {
            return new PPPaymentMethodResult(1002);
        }
        else
        {
            return paymentResult;
        }
    }

    @Override
    public final void onResult(PPBaseResult result)
    {
        final PPPaymentMethodResult paymentResult = (PPPaymentMethodResult) result;
        List<PPPaymentMethod> paymentMethods = null;
        // The list is taken only when both the server and API checks pass and the process has not
        // stopped; otherwise paymentMethods stays null and the model is given null.
        if (paymentResult.wasServerRequestSuccessful())
        {
            if (paymentResult.wasApiRequestSuccessful())
            {
                if (!isProcessStopped())
                {
                    // The filter works in place on the same list object held by
                    // paymentResult.Data, so the result stored below is filtered too.
                    paymentMethods = paymentResult.Data;
                    // drop payment methods of a type this app does not know
                    for (int i = 0; i < paymentMethods.size(); i++)
                    {
                        if (paymentMethods.get(i).getPaymentMethodType() == PPPaymentMethodType.Type.UNKNOWN)
                        {
                            paymentMethods.remove(i);
                            // Stepping back keeps the index on the element that moved down. For
                            // [A, UNKNOWN, UNKNOWN, B], removing at 1 and retrying 1 removes the
                            // second UNKNOWN, leaving [A, B].
                            i--;
                        }
                    }
                }
            }
        }
        // Runs on every path, including failures, so the loading flag set in onPrepare is always
        // cleared.
        PPApplication.getAppModel().setPaymentMethodResult(paymentResult);
        PPApplication.getAppModel().setPaymentMethods(paymentMethods);
        PPApplication.getAppModel().setPaymentMethodsLoading(false);
    }

    @Override
    public final void onPrepare()
    {
        PPApplication.getAppModel().setPaymentMethodsLoading(true);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception
    {
        String url = buildUrl("paymentmethod");
        return performGet(url);
    }

    @JSAKeepNames
    public static class PPPaymentMethodResult extends PPBaseResult
    {
        private static final long serialVersionUID = 1784648627892057572L;
        public List<PPPaymentMethod> Data;

        @JSAKeep
        public PPPaymentMethodResult()
        {
            super();
        }

        public PPPaymentMethodResult(int resultCode)
        {
            super(resultCode);
        }

        public boolean wasApiRequestSuccessful()
        {
            return Data != null;
        }

    }
}
