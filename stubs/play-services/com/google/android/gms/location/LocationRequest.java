// Stand-in for Google Play services' LocationRequest (com.google.android.gms.location). The served
// library needs the device's Play services app, which no host here has. Not the library: what the
// stand-in fused location provider is asked for (accuracy, rate, how long).
package com.google.android.gms.location;

import android.os.SystemClock;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long intervalMillis = 60L * 60L * 1000L;
    private long fastestIntervalMillis = 0L;
    /** Elapsed-realtime instant after which no more updates are given; Long.MAX_VALUE for never. */
    private long expireAtElapsedMillis = Long.MAX_VALUE;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        if (priority != PRIORITY_HIGH_ACCURACY && priority != PRIORITY_BALANCED_POWER_ACCURACY
                && priority != PRIORITY_LOW_POWER && priority != PRIORITY_NO_POWER) {
            throw new IllegalArgumentException("invalid quality: " + priority);
        }
        this.priority = priority;
        return this;
    }

    /** The rate the caller would like updates at. */
    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
        this.intervalMillis = millis;
        return this;
    }

    /** The shortest time between two updates the caller takes. */
    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
        this.fastestIntervalMillis = millis;
        return this;
    }

    /** Updates stop this many milliseconds after this call. */
    public LocationRequest setExpirationDuration(long millis) {
        long now = SystemClock.elapsedRealtime();
        expireAtElapsedMillis = millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + Math.max(millis, 0L);
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return intervalMillis;
    }

    public long getFastestInterval() {
        return fastestIntervalMillis;
    }

    public long getExpirationTime() {
        return expireAtElapsedMillis;
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + ", interval=" + intervalMillis
                + "ms, fastest=" + fastestIntervalMillis + "ms"
                + (expireAtElapsedMillis == Long.MAX_VALUE ? "" : ", expireAt=" + expireAtElapsedMillis)
                + "]";
    }
}
