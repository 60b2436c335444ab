/*
 * Resumes one recurring payment by PATCHing recurring/{token}/{version}/resume with a ResumeBody,
 * taking the token and version from the Bundle. The reply is read into
 * ResumeRecurringPaymentResult, whose ResumeData holds the result code, message and returned
 * payment details. onSuccess replaces a reply without Data by code 1002. Exceptions map to 1003,
 * and the no-network path notifies the app model and returns 1000.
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

public class PPResumeRecurringPaymentJob extends PPServerRequestJob {

    @Override
    public final PPBaseResult createEmptyResult() {
        PPApplication.getAppModel().notifyNoNetwork();
        return new ResumeRecurringPaymentResult(1000);
    }

    @Override
    public final PPServerRequestJob.PPHttpResponse doRequest(final Bundle params) throws Exception {
        String token = params.getString("EXTRA_TOKEN");
        String version = params.getString("EXTRA_VERSION");

        // Unlike the pause and cancel bodies, this body has a field, so the request carries
        // PinConfirmationMethod.
        return patch(buildUrl(String.format("recurring/%s/%s/resume", token, version)), new ResumeBody());
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        ResumeRecurringPaymentResult resumeRecurringPaymentResult = (ResumeRecurringPaymentResult) result;
        if (resumeRecurringPaymentResult.Data == null) {
            return new ResumeRecurringPaymentResult(1002);
        }
        return resumeRecurringPaymentResult;
    }

    @Override
    public final Class<ResumeRecurringPaymentResult> getResultClass() {
        return ResumeRecurringPaymentResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e) {
        return new ResumeRecurringPaymentResult(1003);
    }

    @JSAKeepNames
    public static class ResumeRecurringPaymentResult extends PPBaseResult {

        private static final long serialVersionUID = 1784648627892057572L;
        public ResumeData Data;

        @SuppressWarnings("UnusedDeclaration")
        @JSAKeep
        public ResumeRecurringPaymentResult() {

        }

        public ResumeRecurringPaymentResult(int resultCode) {
            super(resultCode);
        }

        /**
         * Uses the same rule as pause: Data must be present and ResultCode exactly 1.
         */
        public boolean wasApiRequestSuccessful() {
            return Data != null && Data.ResultCode == 1;
        }

        /**
         * This result exposes getErrorMessage and hasErrorMessage, where the pause result has
         * getResultCode and getResultErrorMessage. Both pairs read Data, so check it is set first.
         */
        public String getErrorMessage() {
            return Data.getErrorMessage();
        }

        public boolean hasErrorMessage() {
            return Data.hasErrorMessage();
        }

        public PPRecurringPaymentDetails getRecurringPayment() {
            return Data.RecurringPayment;
        }

        @JSAKeepNames
        public static class ResumeData extends PPDataResult {

            private static final long serialVersionUID = -8564050137628302675L;
            public PPRecurringPaymentDetails RecurringPayment;

            @SuppressWarnings("UnusedDeclaration")
            @JSAKeep
            public ResumeData() {

            }
        }
    }

    @JSAKeepNames
    public static class ResumeBody {
        /**
         * Every ResumeBody sends the fixed value NotProvided; no constructor argument can change
         * it.
         */
        public final String PinConfirmationMethod = "NotProvided";

        public ResumeBody() {
        }
    }
}
