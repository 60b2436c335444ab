/*
 * Marks or unmarks a merchant as a favourite by posting FavouriteBody to merchant/{id}/favourite,
 * with the id and flag taken from a bundle that createBundle builds. parseHttpResponse and
 * onUnsuccessful each post the result to the app model under "setFavouriteFailed". onSuccess, when
 * Data came back, sets the model's fetching-favourites flag and enqueues a favourites fetch
 * through PPServerJobUtil.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.io.Serializable;
import java.util.Locale;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPSetFavouriteJob extends PPServerRequestJob {

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        // getLong returns 0 and getBoolean false for missing keys, so a bare bundle unfavourites
        // merchant 0.
        Long id = params.getLong("id");
        Boolean isFavouriting = params.getBoolean("isFavouriting");
        String url = buildUrl(String.format(Locale.US, "merchant/%d/favourite", id));
        return post(url, new FavouriteBody(isFavouriting));
    }

    @Override
    public final PPBaseResult parseHttpResponse(PPHttpResponse response) throws ReflectiveOperationException {
        PPSetFavouriteResult r = (PPSetFavouriteResult)super.parseHttpResponse(response);
        // Each parsed reply is posted under "setFavouriteFailed" whatever its outcome;
        // onUnsuccessful posts failures again under the same key.
        PPApplication.getAppModel().postResult("setFavouriteFailed", r);
        return r;
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        PPSetFavouriteResult r = (PPSetFavouriteResult)result;
        if (r.Data != null) {
            // Sets the same flag that PPFetchAllFavouritesJob clears in onResult, and does so
            // before the fetch is enqueued.
            PPApplication.getAppModel().setFetchingFavourites(true);
            // context is the field inherited from PPServerRequestJob.
            PPServerJobUtil.GetFavouritesIntentService.enqueueFavouritesFetch(context);
        }
        return r;
    }

    @Override
    public final PPBaseResult onUnsuccessful(PPBaseResult result) {
        PPSetFavouriteResult r = (PPSetFavouriteResult)result;
        PPApplication.getAppModel().postResult("setFavouriteFailed", r);
        return r;
    }

    public static Bundle createBundle( Long id, Boolean isFavouriting ) {
        // With no auth token, an exception is built and logged at debug level with its stack
        // trace; the bundle is built either way.
        if (PPApplication.getAppModel().getAuthToken() == null)
        {
            Exception ex = new Exception("Test Exception Auth token supplied with bundle: " + PPApplication.getAppModel().getAuthToken());
            Timber.d(ex, null);
        }

        Bundle params = new Bundle();
        // putLong and putBoolean unbox their arguments, so a null id or flag throws a
        // NullPointerException here.
        params.putLong("id", id);
        params.putBoolean("isFavouriting", isFavouriting);
        return params;
    }

    @Override
    public final Class<PPSetFavouriteResult> getResultClass() {
        return PPSetFavouriteResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        return new PPSetFavouriteResult(1000);
    }

    @JSAKeepNames
    public static class PPSetFavouriteResult extends PPBaseResult {

        @JSAKeep
        public PPSetFavouriteResult() {
        }
        public PPSetFavouriteResult(int errorCode) {
            super(errorCode);
        }

        @JSAKeepNames
        public static class FavouriteResultData implements Serializable {
            private static final long serialVersionUID = 4994200794902532375L;
            public Boolean IsFavourited;
        }

        /**
         * Success means only that Data parsed; IsFavourited itself is not checked.
         */
        public boolean wasApiRequestSuccessful() {
            return Data != null;
        }

        private static final long serialVersionUID = 6401431079289867365L;

        public FavouriteResultData Data;
    }

    @JSAKeepNames
    public static class FavouriteBody {
        public Boolean IsFavouriting;

        public FavouriteBody(Boolean isFavouriting) {
            IsFavouriting = isFavouriting;
        }
    }
}
