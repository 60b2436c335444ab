/*
 * Fetches the list of recurring payments with a GET to recurring that takes no parameters, so the
 * Bundle is ignored. The reply is read into PPRecurringPaymentsResult, which holds the list one
 * level down in Data.Results. onSuccess swaps a reply lacking Data for a result with code 1002.
 * Exceptions become 1003, and the no-network path notifies the app model and returns 1000.
 */
package com.mellerex.android.pp.server.job.recurring;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPRecurringPayment;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchRecurringPaymentsJob extends PPServerRequestJob {

    @Override
    public final PPBaseResult createEmptyResult() {
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPRecurringPaymentsResult(1000);
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        PPRecurringPaymentsResult recurringPaymentsResult = (PPRecurringPaymentsResult) result;
        if (recurringPaymentsResult.Data == null) {
            return new PPRecurringPaymentsResult(1002);
        }
        return recurringPaymentsResult;
    }

    @Override
    public final Class<PPRecurringPaymentsResult> getResultClass() {
        return PPRecurringPaymentsResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception e) {
        return new PPRecurringPaymentsResult(1003);
    }

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        return performGet(buildUrl("recurring"));
    }

    @JSAKeepNames
    public static class PPRecurringPaymentsResult extends PPBaseResult {

        private static final long serialVersionUID = 1784648627892057572L;
        /**
         * This field shares its name with the nested Data type. Java resolves Data.Results in this
         * class to the field on this instance, not to a static access on the type.
         */
        public Data Data;

        @SuppressWarnings("UnusedDeclaration")
        @JSAKeep
        public PPRecurringPaymentsResult() {
            super();
        }

        public PPRecurringPaymentsResult(int resultCode) {
            super(resultCode);
        }

        /**
         * Expects wasApiRequestSuccessful to be true first; otherwise Data or the list may be
         * null.
         */
        public List<PPRecurringPayment> getRecurringPayments() {
            return Data.Results;
        }

        public boolean wasApiRequestSuccessful() {
            // onSuccess only checks Data, so a reply that has Data but no Results passes it and is
            // caught only here.
            return Data != null && Data.Results != null;
        }

        public static class Data implements Serializable {
            private static final long serialVersionUID = 5832954248448395696L;
            public List<PPRecurringPayment> Results;
        }
    }
}
