/*
 * Cancels one recurring payment by POSTing an empty body to recurring/{token}/{version}/cancel,
 * with both path parts read from the Bundle. The reply is read into DeleteRecurringPaymentResult,
 * whose Data holds the server's result code and message. onSuccess turns a reply without Data into
 * a new result with code 1002. createErrorResult maps every exception to 1003, and
 * createEmptyResult notifies the app model of no network and returns 1000, so each outcome reaches
 * the caller as the same result type.
 */
package com.mellerex.android.pp.server.job.recurring;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPDeleteRecurringPaymentJob extends PPServerRequestJob {

    @Override
    public final PPBaseResult createEmptyResult() {
        PPApplication.getAppModel().notifyNoNetwork();
        return new DeleteRecurringPaymentResult(1000);
    }

    @Override
    public final PPServerRequestJob.PPHttpResponse doRequest(final Bundle params) throws Exception {
        String token = params.getString("EXTRA_TOKEN");
        String version = params.getString("EXTRA_VERSION");

        // A missing EXTRA_TOKEN or EXTRA_VERSION is formatted as the text null; for example, token
        // abc with no version gives recurring/abc/null/cancel.
        return post(buildUrl(String.format("recurring/%s/%s/cancel", token, version)), new DeleteBody());
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        // The cast holds only while the result passed in is an instance of the class
        // getResultClass returns.
        DeleteRecurringPaymentResult deleteRecurringPaymentResult = (DeleteRecurringPaymentResult) result;
        if (deleteRecurringPaymentResult.Data == null) {
            return new DeleteRecurringPaymentResult(1002);
        }
        return deleteRecurringPaymentResult;
    }

    @Override
    public final Class<DeleteRecurringPaymentResult> getResultClass() {
        return DeleteRecurringPaymentResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e) {
        return new DeleteRecurringPaymentResult(1003);
    }

    @JSAKeepNames
    public static class DeleteRecurringPaymentResult extends PPBaseResult {

        private static final long serialVersionUID = 1784648627892057572L;
        public PPDataResult Data;

        @SuppressWarnings("UnusedDeclaration")
        @JSAKeep
        public DeleteRecurringPaymentResult() {

        }

        public DeleteRecurringPaymentResult(int resultCode) {
            super(resultCode);
        }

        public int getResultCode() {
            return Data.ResultCode;
        }

        /**
         * Success needs both a parsed Data and a ResultCode of exactly 1. A result built by the
         * int constructor has no Data, so it reports false here.
         */
        public boolean wasApiRequestSuccessful() {
            return Data != null && Data.ResultCode == 1;
        }

        public String getResultErrorMessage() {
            return Data.getErrorMessage();
        }

    }

    @JSAKeepNames
    public static class DeleteBody {
    }
}
