/*
 * GETs the link the caller put under "EXTRA_PPLINK" and parses the reply into a PPLink. The empty
 * hook notifies the app model of no network and returns 1000, and the error hook returns 1003.
 * onSuccess swaps a reply without Data for a new result coded 1002, so callers see that code
 * rather than a success with no link.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.server.PPServerRequestJob;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchUrlJob extends PPServerRequestJob {

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        String pplink = params.getString("EXTRA_PPLINK");
        // The bundle value is used as the full URL, without going through buildUrl.
        return performGet(pplink);
    }

    @Override
    public final Class<PPFetchUrlResult> getResultClass() {
        return PPFetchUrlResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        PPApplication.getAppModel().notifyNoNetwork();
        return new PPFetchUrlResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception ex) {
        return new PPFetchUrlResult(1003);
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        PPFetchUrlResult r = (PPFetchUrlResult) result;
        return r.Data == null ? new PPFetchUrlResult(1002) : r;
    }

    @JSAKeepNames
    public static class PPFetchUrlResult extends PPBaseResult {

        @JSAKeep
        public PPFetchUrlResult() {
        }
        public PPFetchUrlResult(int errorCode) {
            super(errorCode);
        }

        private static final long serialVersionUID = 1784648627892057572L;
        public PPLink Data;

        public PPLink getLink(){
            // Returns null for the coded results built by the error-code constructor, since they
            // set no Data.
            return Data;
        }

        public boolean wasApiRequestSuccessful() {
            return Data != null;
        }
    }
}
