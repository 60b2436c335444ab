// Stand-in for Google Play services' FusedLocationProviderApi (com.google.android.gms.location).
// The served library needs the device's Play services app, which no host here has. Not the
// library: locations come from Android's LocationManager (which a Robolectric run can set), from
// the providers that fit the request's priority, with the passive provider taking every fix the
// device gets.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, Registration> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /** The newest last known location of the enabled providers, or null if there is none. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location == null) continue;
            if (best == null || location.getTime() > best.getTime()
                    || (location.getTime() == best.getTime() && location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best == null ? null : new Location(best);
    }

    /**
     * Gives the listener locations on the calling thread's looper (the main looper on a thread
     * without one) until removed, the client disconnects or the request expires.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       LocationListener listener) {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);
        long remaining = request.getExpirationTime() - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
            return;
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Registration registration = new Registration(client, manager, listener, looper);
        synchronized (registrations) {
            registrations.put(listener, registration);
        }
        client.addDisconnectAction(registration);
        for (String provider : providersFor(request.getPriority(), manager)) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, registration, looper);
        }
        if (request.getExpirationTime() != Long.MAX_VALUE) {
            registration.handler.postDelayed(registration, remaining);
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.get(listener);
        }
        if (registration != null) {
            registration.run();
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        client.checkConnected(LocationServices.API);
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** High accuracy also powers GPS; no power only listens to fixes others asked for. */
    private static List<String> providersFor(int priority, LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (priority != LocationRequest.PRIORITY_NO_POWER) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        wanted.add(LocationManager.PASSIVE_PROVIDER);
        wanted.retainAll(manager.getAllProviders());
        return wanted;
    }

    /**
     * One listener's updates. As a Runnable it ends them (removal, disconnect, expiry). A fix that
     * arrives twice (from its provider and from the passive one) is handed on once.
     */
    private final class Registration implements android.location.LocationListener, Runnable {
        final GoogleApiClient client;
        final LocationManager manager;
        final LocationListener listener;
        final Handler handler;
        Location lastDelivered;
        boolean ended;

        Registration(GoogleApiClient client, LocationManager manager, LocationListener listener, Looper looper) {
            this.client = client;
            this.manager = manager;
            this.listener = listener;
            this.handler = new Handler(looper);
        }

        @Override
        public void onLocationChanged(Location location) {
            synchronized (this) {
                if (ended || sameFix(lastDelivered, location)) return;
                lastDelivered = location;
            }
            listener.onLocationChanged(new Location(location));
        }

        @Override
        public void run() {
            synchronized (this) {
                if (ended) return;
                ended = true;
            }
            synchronized (registrations) {
                if (registrations.get(listener) == this) registrations.remove(listener);
            }
            manager.removeUpdates(this);
            handler.removeCallbacks(this);
            client.removeDisconnectAction(this);
        }

        private boolean sameFix(Location a, Location b) {
            return a != null && b != null
                    && a.getTime() == b.getTime()
                    && a.getLatitude() == b.getLatitude()
                    && a.getLongitude() == b.getLongitude()
                    && a.getAccuracy() == b.getAccuracy();
        }
    }
}
