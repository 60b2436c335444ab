package nz.co.meldavia.android.job;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import nz.co.meldavia.android.background.JSABackgroundJob;
import nz.co.meldavia.android.runnable.JSATickerRunnable;
import nz.co.meldavia.android.service.JSAStoppableProcess;
import nz.co.meldavia.android.util.JSALogUtil;
import nz.co.meldavia.android.util.JSAObjectUtil;

/**
 * Class JSAGetUserFuseLocationJob uses the fused location provider (through a GoogleApiClient) to determine the users location.
 * If the last known location is accurate and recent enough, no polling for location data takes place. Otherwise location updates are
 * requested until an accurate enough location is found or the interval elapses. The result is passed to onLocationResult.
 */
public abstract class JSAGetUserFuseLocationJob extends JSABackgroundJob.SimpleAsynchronousBackgroundJob implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * The mode of using the last known location before requesting updates
     */
    public LastLocationMode lastLocationMode = LastLocationMode.DISABLED;

    /**
     * The location request priority. For example: LocationRequest.PRIORITY_HIGH_ACCURACY
     */
    public int locationRequestType = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

    /**
     * The location request interval in milliseconds, also the time allowed for polling before the job finishes
     */
    public long intervalMillis = 120000L;

    /**
     * Optional fastest interval value for the location request, not set when null
     */
    public Long fastestInterval = null;

    /**
     * Optional expiration value for the location request, not set when null
     */
    public Long expirationTime = null;

    /**
     * The Google API client used to access the fused location provider
     */
    public GoogleApiClient apiClient;

    /**
     * The maximum age in milliseconds of the last known location for it to be used without polling
     */
    public long maxLocationAgeMillis = 300000L;

    /**
     * The accuracy in meters a location must have to be kept as a provisional result; less accurate updates are ignored
     */
    public long maxCachedAccuracy = 1024L;

    /**
     * The maximum age in milliseconds of the last known location for it to be kept as a provisional result
     */
    public long maxCachedAgeMillis = 24 * 60 * 60 * 1000L;

    /**
     * The accuracy in meters at which a location is accepted and the job finishes: 256 meters, or 2048 meters when only
     * the coarse location permission is granted
     */
    public long maxAcceptedAccuracy = 256L;

    /**
     * The stoppable process used to check whether the caller requested a stop
     */
    public JSAStoppableProcess stoppableProcess;

    /**
     * The location listener instance to stop listening later on
     */
    public LocationListener locationListener;

    /**
     * The best location found so far
     */
    public Location lastLocation;

    /**
     * The handler to use
     */
    public Handler handler;

    /**
     * The ticker runnable used to limit the total retrieval time
     */
    public JSATickerRunnable tickerRunnable;

    /**
     * The android context in which this job runs
     */
    public Context context;

    /**
     * Reads the arguments, checks the location permissions and connects the Google API client.
     *
     * @param context           the context in which the job runs
     * @param arguments         the arguments bundle that will be checked for params
     * @param handler           the handler passed to createTickerHandler
     * @param stoppableProcess  the stoppable process used to check for a stop signal by the calling process
     */
    public void initialize(@NonNull Context context, @Nullable Bundle arguments, @NonNull Handler handler, @Nullable JSAStoppableProcess stoppableProcess) throws Exception {
        this.context = context;

        this.stoppableProcess = stoppableProcess;

        this.handler = handler;

        // Absent keys keep the field defaults.
        if (arguments != null && arguments.containsKey("location_request_type"))
            locationRequestType = arguments.getInt("location_request_type");

        // valueOf needs an exact constant name such as "LAST_LOCATION_OR_POLL". An unknown name
        // throws IllegalArgumentException, and a null one throws NullPointerException.
        if (arguments != null && arguments.containsKey("get_last_location"))
            lastLocationMode = LastLocationMode.valueOf(arguments.getString("get_last_location"));

        boolean fineLocation = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocation = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // With neither permission granted, the job fails before any client is built.
        if (!fineLocation && !coarseLocation)
            throw new Exception("No location permissions");

        // Runs before connect(), so onConnected and the listener already see the relaxed 2048 m
        // threshold.
        if (!fineLocation && coarseLocation) {
            JSALogUtil.log("Coarse location permission granted. Adjusting accepted accuracy to 2048");
            maxAcceptedAccuracy = 2048;
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(LocationServices.API);

        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();

        // connect() returns at once. The job continues in onConnected or onConnectionFailed.
        apiClient.connect();
    }

    /**
     * Called when the location client has successfully connected to Google Play services, allowing applications to access the service.
     */
    @Override
    @RequiresPermission
    public final void onConnected(final Bundle dataBundle) {
        JSALogUtil.log("Location Client: Connected");

        // first check if stop signal has been sent by the caller
        if (stoppableProcess != null && stoppableProcess.isStopped()) {
            finishJob();
            return;
        }

        long currentTime = System.currentTimeMillis();
        Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (currentLocation != null)
            JSALogUtil.log("Location accuracy: " + currentLocation.getAccuracy());

        boolean foundLocation = currentLocation != null;
        boolean locationIsAccurate = foundLocation && currentLocation.getAccuracy() <= maxAcceptedAccuracy;
        // With the default 300000 ms, a fix taken 240000 ms ago counts as recent and one taken
        // 360000 ms ago does not.
        boolean locationIsRecent = foundLocation && currentTime - currentLocation.getTime() < maxLocationAgeMillis;

        boolean useLastLocationIfExists = lastLocationMode == LastLocationMode.LAST_LOCATION_OR_POLL && foundLocation;
        boolean doNotFetchLastLocationAndWait = lastLocationMode == LastLocationMode.LAST_LOCATION_OR_NULL;

        // Polling happens only when the mode is not LAST_LOCATION_OR_NULL, the last fix is
        // inaccurate or stale, and LAST_LOCATION_OR_POLL has no last fix to fall back on. Every
        // other case drops to the immediate result below.
        if (!doNotFetchLastLocationAndWait && (!locationIsAccurate || !locationIsRecent) && !useLastLocationIfExists) {
            Context context = this.context;

            // If the setting cannot be read, location counts as enabled and polling goes ahead.
            boolean isLocationEnabled = true;
            try {
                isLocationEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                JSALogUtil.logError("Could not check location mode", e);
            }
            // If location is turned off on the device there is no point in requesting updates, so just return the last location (if any)
            if (isLocationEnabled) {
                // keep a reasonably good last location as a provisional result while polling
                if (foundLocation && currentLocation.getAccuracy() <= maxCachedAccuracy && currentTime - currentLocation.getTime() < maxCachedAgeMillis) {
                    // onLocationFound is called before the location is stored, matching the order
                    // in the listener.
                    onLocationFound();
                    lastLocation = currentLocation;
                }

                // finishes the job once the interval has elapsed
                tickerRunnable = new JSATickerRunnable(createTickerHandler(handler), intervalMillis, -1) {
                    @Override
                    public void onTick() {
                        tickerRunnable.stop();
                        finishJob();
                    }
                };

                // the listener instance is kept so the updates can be removed later
                locationListener = new LocationListener();
                LocationRequest request = LocationRequest.create();
                request.setInterval(this.intervalMillis);
                request.setPriority(this.locationRequestType);
                if (fastestInterval != null)
                    request.setFastestInterval(this.fastestInterval);
                if (expirationTime != null)
                    request.setExpirationDuration(this.expirationTime);
                // Updates are requested before the ticker starts, so the whole interval is spent
                // listening.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, locationListener);

                tickerRunnable.start();
                return;
            }
        }

        // Reached when the last fix is good enough, when a last-location mode applies, or when
        // location is off. The result may be null.
        lastLocation = currentLocation;
        onLocationFound();
        finishJob();
    }

    @Override
    public Object handleException(Exception e) {
        e.printStackTrace();
        finishJob();
        return null;
    }

    @Override
    public Object execute2(@NonNull Context context, @Nullable Bundle arguments, @NonNull Handler handler, @Nullable JSAStoppableProcess stoppableProcess) throws Exception {
        initialize(context, arguments, handler, stoppableProcess);
        // don't need a result for this class
        return null;
    }

    /**
     * Can be reached from the ticker, the listener, a stop signal or a failure. The isConnected
     * checks skip removal and disconnect once the client is down, or when initialize failed
     * before building it.
     */
    public final void finishJob() {
        // Updates are removed while the client is still connected, before disconnect below.
        if (locationListener != null && apiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        if (apiClient != null && apiClient.isConnected())
            apiClient.disconnect();
        if (tickerRunnable != null)
            tickerRunnable.stop();

        // A stopped process gets no result callback, but the job is still terminated.
        if (stoppableProcess == null || !stoppableProcess.isStopped())
            onLocationResult(lastLocation);

        //terminate the job
        if (terminator != null)
            terminator.terminate();
    }

    /**
     * Called when the connection to the location client is suspended. The job is not finished here.
     */
    @Override
    public final void onConnectionSuspended(final int cause) {
        JSALogUtil.log("Location Client: Disconnected");
    }

    /**
     * Called if the attempt to connect to Location Services fails. Finishes the job.
     */
    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        JSALogUtil.log("Location Client: Connection Failed. Check the device has Google Play Services installed.");
        finishJob();
    }

    /**
     * Called when this job finishes. The passed location may be null, so you should check for this if a location is required.
     * If the stop signal has been issued, onLocationResult is not called.
     *
     * @param location  the retrieved location, or null if no location was retrieved
     */
    public abstract void onLocationResult(Location location);

    /**
     * Called whenever a usable location has been found, before it is stored as the current result.
     */
    public abstract void onLocationFound();

    /**
     * new Handler() binds to the calling thread's Looper and throws on a thread without one.
     * Subclasses can return the passed handler instead.
     */
    public Handler createTickerHandler(Handler handler) {
        return new Handler();
    }

    /**
     * Defines the possible modes of using the last known location before polling for location data
     */
    public enum LastLocationMode {
        /**
         * The last known location is only used if it is accurate and recent enough, otherwise location updates are requested.
         */
        DISABLED,
        /**
         * No location updates are requested; the last known location is returned, or null if none is available.
         */
        LAST_LOCATION_OR_NULL,
        /**
         * The last known location is returned if one is available, otherwise location updates are requested.
         */
        LAST_LOCATION_OR_POLL
    }

    public class LocationListener implements com.google.android.gms.location.LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            // check whether caller requested a stop
            if (stoppableProcess != null && stoppableProcess.isStopped()) {
                finishJob();
                return;
            }

            // ignore locations that are too inaccurate
            if (location.getAccuracy() > maxCachedAccuracy) {
                return;
            }

            onLocationFound();

            boolean useNewLocation = lastLocation == null;

            // decide whether the new location is better than the previous one
            if (lastLocation != null) {
                // Positive when the new fix is newer. For example, a new fix 180000 ms after the
                // stored one exceeds 120000 ms and replaces it whatever its accuracy.
                long timeDelta = location.getTime() - lastLocation.getTime();
                boolean isSignificantlyNewer = timeDelta > 120000L;
                boolean isSignificantlyOlder = timeDelta < -120000L;
                boolean isNewer = timeDelta > 0;

                if (isSignificantlyNewer) {
                    useNewLocation = true;
                    // If the new location is more than two minutes older, it must be worse
                } else if (isSignificantlyOlder) {
                    useNewLocation = false;
                } else {
                    // Truncated to whole meters: 50.7 m against 50.2 m gives 0, so the fix counts
                    // as neither more nor less accurate.
                    int accuracyDelta = (int) (location.getAccuracy() - lastLocation.getAccuracy());
                    boolean isMoreAccurate = accuracyDelta < 0;
                    boolean isLessAccurate = accuracyDelta > 0;
                    boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                    // Within two minutes, a fix wins if it is more accurate, or newer and no less
                    // accurate. It also wins if newer, at most 200 m worse, and from the same
                    // provider.
                    if (isMoreAccurate) {
                        useNewLocation = true;
                    } else if (isNewer && !isLessAccurate) {
                        useNewLocation = true;
                    } else if (isNewer && !isSignificantlyLessAccurate
                            && JSAObjectUtil.areEqual(location.getProvider(), lastLocation.getProvider())) {
                        useNewLocation = true;
                    }
                }
            }

            if (useNewLocation)
                lastLocation = location;

            // only finish once the location is accurate enough
            if (location.getAccuracy() > maxAcceptedAccuracy) {
                return;
            }

            finishJob();
        }
    }

    /**
     * Variant of the job that reports its result to a thread waiting on it, used by SynchronousJob.
     */
    public static class SynchronousGetUserLocationJob extends JSAGetUserFuseLocationJob {
        public boolean waiting;

        private SynchronousGetUserLocationJob() {
        }

        @Override
        public final Object compute(Bundle arguments) throws Exception {
            // Shortens the polling window to 5 seconds, bounding how long SynchronousJob blocks.
            this.intervalMillis = 5000L;
            // SynchronousJob keeps waiting while this is true.
            waiting = true;
            return null;
        }

        @Override
        public final Object handleException(Exception e) {
            e.printStackTrace();
            finishJob();
            return null;
        }

        @Override
        public final synchronized void onLocationResult(Location location) {
            // Cleared under the job's monitor before notify, so the waiting loop sees false when
            // it wakes.
            waiting = false;
            this.notify();
        }

        @Override
        public final Object execute2(@NonNull Context context, @Nullable Bundle arguments, @NonNull Handler handler, @Nullable JSAStoppableProcess stoppableProcess) throws Exception {
            initialize(context, arguments, handler, stoppableProcess);
            // don't need a result for this class
            return null;
        }

        @Override
        public final Handler createTickerHandler(Handler handler) {
            // Uses the caller's handler rather than a new Handler on the current thread.
            return handler;
        }

        @Override
        public final void onLocationFound() {
        }
    }

    /**
     * Runs a SynchronousGetUserLocationJob, blocks until it has a result and returns the location found (or null).
     */
    public static class SynchronousJob extends JSABackgroundJob.SimpleAsynchronousBackgroundJob {
        @Override
        public final Object execute2(Context context, Bundle arguments, Handler handler, JSAStoppableProcess stoppableProcess) throws Exception {
            SynchronousGetUserLocationJob job = new SynchronousGetUserLocationJob();
            // Shares this job's terminator, so finishing the inner job also terminates this one.
            job.terminator = this.terminator;

            JSABackgroundJob.Helper.runJob(job, context, arguments, handler, stoppableProcess);

            // The flag is rechecked after every wake, so a spurious wakeup or an interrupt goes
            // back to waiting. An interrupt is only logged.
            while (job.waiting) {
                synchronized (job) {
                    try {
                        job.wait();
                    } catch (InterruptedException e) {
                        JSALogUtil.logError("error waiting on get user location job", e);
                    }
                }
            }
            if (job.terminator != null)
                job.terminator.terminate();

            // May be null when no fix was found or the process was stopped.
            return job.lastLocation;
        }
    }
}
