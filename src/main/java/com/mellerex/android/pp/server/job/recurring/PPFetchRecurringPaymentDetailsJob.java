/*
 * Loads the details of one recurring payment with a GET to recurring/{token}, taking the token
 * from the Bundle's EXTRA_TOKEN. The body is read into RecurringPaymentDetailsResult, whose Data
 * is the details object itself. onSuccess replaces a reply with no Data by a fresh result carrying
 * code 1002. Exceptions map to 1003, and the no-network path notifies the app model before
 * returning 1000.
 */
package com.mellerex.android.pp.server.job.recurring;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchRecurringPaymentDetailsJob extends PPServerRequestJob {

    @Override
    public final PPBaseResult createEmptyResult() {
        PPApplication.getAppModel().notifyNoNetwork();
        return new RecurringPaymentDetailsResult(1000);
    }

    @Override
    public final PPServerRequestJob.PPHttpResponse doRequest(final Bundle params) throws Exception {
        String token = params.getString("EXTRA_TOKEN");

        // With no token in the Bundle the path becomes recurring/null.
        return performGet(buildUrl(String.format("recurring/%s", token)));
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        RecurringPaymentDetailsResult recurringPaymentDetailsResult = (RecurringPaymentDetailsResult) result;
        if (recurringPaymentDetailsResult.Data == null) {
            return new RecurringPaymentDetailsResult(1002);
        }
        return recurringPaymentDetailsResult;
    }

    @Override
    public final Class<RecurringPaymentDetailsResult> getResultClass() {
        return RecurringPaymentDetailsResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e) {
        return new RecurringPaymentDetailsResult(1003);
    }

    @JSAKeepNames
    public static class RecurringPaymentDetailsResult extends PPBaseResult {

        private static final long serialVersionUID = 1784648627892057572L;
        public PPRecurringPaymentDetails Data;

        @SuppressWarnings("UnusedDeclaration")
        @JSAKeep
        public RecurringPaymentDetailsResult() {
            super();
        }

        public RecurringPaymentDetailsResult(int resultCode) {
            super(resultCode);
        }

        /**
         * Returns null for results built from a code alone.
         */
        public PPRecurringPaymentDetails getRecurringPaymentDetails() {
            return Data;
        }

        public boolean wasApiRequestSuccessful() {
            // There is no result code to test here, unlike the delete and pause results: any
            // non-null Data counts as success.
            return Data != null;
        }
    }
}
