/*
 * Fetches the customer's favourite merchants with a GET to customer/allfavourites and records the
 * outcome in the shared app model. onPrepare sets the model's fetching-favourites flag and
 * onResult clears it, so the flag brackets the request. parseHttpResponse stores each parsed
 * result as the model's favourites result. onSuccess stores the merchant list when data is present
 * and the process has not been stopped, and otherwise returns a new result coded 7.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.server.PPServerRequestJob;
import com.squareup.moshi.Json;

import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPFetchAllFavouritesJob extends PPServerRequestJob {

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        String url = buildUrl("customer/allfavourites");
        return performGet(url);
    }

    @Override
    public final Class<FavouritesResult> getResultClass() {
        return FavouritesResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception ex) {
        // Returns null rather than a coded result, unlike createEmptyResult, which returns code
        // 1000.
        return null;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        return new FavouritesResult(1000);
    }

    @Override
    public final void onPrepare() {
        PPApplication.getAppModel().setFetchingFavourites(true);
    }

    @Override
    public final void onResult(PPBaseResult result) {
        FavouritesResult r = (FavouritesResult) result;
        // Clears the flag set in onPrepare; PPSetFavouriteJob sets the same flag when it queues a
        // refresh.
        PPApplication.getAppModel().setFetchingFavourites(false);
    }

    @Override
    public final PPBaseResult onUnsuccessful(PPBaseResult result) {
        FavouritesResult r = (FavouritesResult) result;
        // Stores the unsuccessful result in the model and passes it on unchanged.
        PPApplication.getAppModel().setFavouritesResult(r);
        return r;
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        FavouritesResult r = (FavouritesResult) result;
        // Both conditions must hold for the list to be stored; a stopped job with full data still
        // takes the else branch.
        if (r.Data != null && !isProcessStopped()) {
            List<PPMerchantSearchResult> favourites = r.Data.Data;
            PPApplication.getAppModel().setFavourites(favourites);
        }else {
            // The model keeps the server's result r, while the caller receives the new result
            // coded 7 instead.
            PPApplication.getAppModel().setFavouritesResult(r);
            r = new FavouritesResult(7);
        }
        return r;
    }

    @Override
    public final PPBaseResult parseHttpResponse(PPHttpResponse response) throws ReflectiveOperationException {
        // The cast relies on getResultClass naming FavouritesResult.
        FavouritesResult r = (FavouritesResult)super.parseHttpResponse(response);
        PPApplication.getAppModel().setFavouritesResult(r);
        return r;
    }

    @JSAKeepNames
    public static class FavouritesResult extends PPBaseResult {

        @JSAKeep
        public FavouritesResult() {
        }
        public FavouritesResult(int errorCode) {
            super(errorCode);
        }

        private static final long serialVersionUID = 1331363935279631963L;

        public static class Data extends PPDataResult {

            private static final long serialVersionUID = 535629613471718424L;

            /**
             * Moshi maps the JSON key "FavouritesResult" to this field, so r.Data.Data in
             * onSuccess is the merchant list.
             */
            @Json(name = "FavouritesResult")
            public List<PPMerchantSearchResult> Data;
        }

        public Data Data;
    }
}
