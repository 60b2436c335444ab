/*
 * Runs a fused-location lookup and stores its outcome in the app model. initialize sets the
 * model's fetching-location flag, reads the termination-update option, sets the lookup's timing,
 * age and accuracy limits, and only then calls the superclass. onLocationResult stores the
 * location and clears the flag unless shouldUpdateLocationsOnTermination is set and a location was
 * found. execute2 just calls initialize and returns null.
 */
package com.mellerex.android.pp.server.job;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.PPApplication;

import nz.co.meldavia.android.job.JSAGetUserFuseLocationJob;
import nz.co.meldavia.android.service.JSAStoppableProcess;

import timber.log.Timber;

public class PPFetchLocationJob extends JSAGetUserFuseLocationJob {

    public boolean shouldUpdateLocationsOnTermination;

    @Override
    public final void initialize(@NonNull Context context, @Nullable Bundle params, @NonNull Handler resultsHandler, @Nullable JSAStoppableProcess stoppableProcess) throws Exception {

        PPApplication.getAppModel().setFetchingLocation(true);
        // A null bundle gives true; with a bundle, getBoolean returns false for a missing key, so
        // an empty Bundle gives false.
        shouldUpdateLocationsOnTermination = params == null || params.getBoolean("updateLocationsOnTermination");

        // These inherited fields are assigned before super.initialize so they are already set when
        // it runs.
        intervalMillis = 5_000L;
        expirationTime = 100L;
        fastestInterval = 100L;
        // Ten minutes, 600,000 ms; the cached-age limit on the next line is one day, 86,400,000
        // ms.
        maxLocationAgeMillis = DateUtils.MINUTE_IN_MILLIS * 10;
        maxCachedAgeMillis = DateUtils.DAY_IN_MILLIS;
        maxCachedAccuracy = 1024L;
        maxAcceptedAccuracy = 1024L;

        super.initialize(context, params, resultsHandler, stoppableProcess);
    }


    @Override
    public final void onLocationFound() {

    }

    @Override
    public final void onLocationResult(Location location) {
        // A null location is only logged here; it is still passed to setLocation below.
        if (location == null) {
            Timber.w("Failed to get location");
        }

        PPApplication.getAppModel().setLocation(location);
        // The flag stays true only when shouldUpdateLocationsOnTermination is true and a location
        // arrived; either a false option or a null location clears it.
        if (!shouldUpdateLocationsOnTermination || location == null) {
            PPApplication.getAppModel().setFetchingLocation(false);
        }
    }

    // Runs the location request; the job itself yields no result object.
    @Override
    public final Object execute2(@NonNull Context context, @Nullable Bundle params, @NonNull Handler resultsHandler, @Nullable JSAStoppableProcess stoppableProcess) throws Exception {
        initialize(context, params, resultsHandler, stoppableProcess);
        return null;
    }
}
