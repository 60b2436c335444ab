/*
 * Pauses one recurring payment by sending a PATCH with an empty body to
 * recurring/{token}/{version}/pause, taking both path parts from the Bundle. The reply is read
 * into PauseRecurringPaymentResult, whose PauseData adds the returned payment details to the
 * common result code and message. onSuccess turns a reply lacking Data into code 1002.
 * createErrorResult turns any exception into 1003, and the no-network path notifies the app model
 * and returns 1000.
 */
package com.mellerex.android.pp.server.job.recurring;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPPauseRecurringPaymentJob extends PPServerRequestJob {

    @Override
    public final PPBaseResult createEmptyResult() {
        PPApplication.getAppModel().notifyNoNetwork();
        return new PauseRecurringPaymentResult(1000);
    }

    @Override
    public final PPServerRequestJob.PPHttpResponse doRequest(final Bundle params) throws Exception {
        String token = params.getString("EXTRA_TOKEN");
        String version = params.getString("EXTRA_VERSION");

        // The path has the same shape as cancel and resume; only the last segment and the HTTP
        // method differ. A missing token or version therefore shows up as null in the path.
        return patch(buildUrl(String.format("recurring/%s/%s/pause", token, version)), new PauseBody());
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        PauseRecurringPaymentResult pauseRecurringPaymentResult = (PauseRecurringPaymentResult) result;
        if (pauseRecurringPaymentResult.Data == null) {
            return new PauseRecurringPaymentResult(1002);
        }
        return pauseRecurringPaymentResult;
    }

    @Override
    public final Class<PauseRecurringPaymentResult> getResultClass() {
        return PauseRecurringPaymentResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e) {
        return new PauseRecurringPaymentResult(1003);
    }

    @JSAKeepNames
    public static class PauseRecurringPaymentResult extends PPBaseResult {

        private static final long serialVersionUID = 1784648627892057572L;
        public PauseData Data;

        @SuppressWarnings("UnusedDeclaration")
        @JSAKeep
        public PauseRecurringPaymentResult() {

        }

        public PauseRecurringPaymentResult(int resultCode) {
            super(resultCode);
        }

        /**
         * Reads the code from the server's Data, not the one passed to the int constructor, so
         * Data must be set.
         */
        public int getResultCode() {
            return Data.ResultCode;
        }

        public boolean wasApiRequestSuccessful() {
            // ResultCode 1 is the only value taken as success.
            return Data != null && Data.ResultCode == 1;
        }

        public String getResultErrorMessage() {
            return Data.getErrorMessage();
        }

        /**
         * Gives the payment details sent back in the reply; needs Data to be set.
         */
        public PPRecurringPaymentDetails getRecurringPayment() {
            return Data.RecurringPayment;
        }

        @JSAKeepNames
        public static class PauseData extends PPDataResult {

            private static final long serialVersionUID = -8564050137628302675L;
            public PPRecurringPaymentDetails RecurringPayment;

            @SuppressWarnings("UnusedDeclaration")
            @JSAKeep
            public PauseData() {

            }
        }
    }

    @JSAKeepNames
    public static class PauseBody {
    }
}
