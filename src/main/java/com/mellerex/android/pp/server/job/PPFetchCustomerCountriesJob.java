/*
 * Fetches the customer's country list with a GET to customer/countries. The empty hook tells the
 * app model there is no network before returning code 1000. The error hook returns code 1003
 * without notifying. wasApiRequestSuccessful on the result judges success only by whether Data was
 * filled.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPCountriesResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchCustomerCountriesJob extends PPServerRequestJob {

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        final String url = buildUrl("customer/countries");
        return performGet(url);
    }

    @Override
    public final Class<PPCustomerCountriesResult> getResultClass() {
        return PPCustomerCountriesResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        // Only this empty path notifies the model; the exception path in createErrorResult does
        // not.
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPCustomerCountriesResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception ex) {
        return new PPCustomerCountriesResult(1003);
    }

    @JSAKeepNames
    public static class PPCustomerCountriesResult extends PPBaseResult {

        @JSAKeep
        public PPCustomerCountriesResult() {
        }

        public PPCustomerCountriesResult(int errorCode) {
            super(errorCode);
        }

        private static final long serialVersionUID = -6387336673104810487L;
        public PPCountriesResult Data;

        /**
         * Success depends only on Data being parsed, not on any code inside it.
         */
        public boolean wasApiRequestSuccessful() {
            return Data != null;
        }
    }
}
