// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api). The
// served library needs the device's Play services app, which no host here has. Not the library:
// a client for the stand-in services beside it. It connects at once, calling its callbacks, and on
// disconnect drops what was registered through it (location updates).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleApiClient {
    private final Context context;
    private final Set<Api> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> connectionFailedListeners;
    private final List<Runnable> disconnectActions = new ArrayList<>();
    private boolean connected;

    GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.apis = new LinkedHashSet<>(builder.apis);
        this.connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        this.connectionFailedListeners = new ArrayList<>(builder.connectionFailedListeners);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Connects at once: onConnected is called before this returns, or onConnectionFailed if the
     * services are not available.
     */
    public void connect() {
        synchronized (this) {
            if (connected) {
                return;
            }
        }
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {
            for (OnConnectionFailedListener listener : new ArrayList<>(connectionFailedListeners)) {
                listener.onConnectionFailed(new ConnectionResult(status));
            }
            return;
        }
        synchronized (this) {
            connected = true;
        }
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
            callbacks.onConnected(null);
        }
    }

    /** Disconnects and undoes the registrations made through this client. */
    public void disconnect() {
        List<Runnable> actions;
        synchronized (this) {
            if (!connected) {
                return;
            }
            connected = false;
            actions = new ArrayList<>(disconnectActions);
            disconnectActions.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /**
     * Stand-in plumbing, not a member of the real client: throws unless the client is connected
     * and was built with the api.
     */
    public void checkConnected(Api api) {
        if (!apis.contains(api)) {
            throw new IllegalArgumentException("GoogleApiClient is not configured to use " + api);
        }
        if (!isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    /** Stand-in plumbing, not a member of the real client: runs the action on disconnect. */
    public synchronized void addDisconnectAction(Runnable action) {
        disconnectActions.add(action);
    }

    public synchronized void removeDisconnectAction(Runnable action) {
        disconnectActions.remove(action);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final Set<Api> apis = new LinkedHashSet<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            if (context == null) throw new NullPointerException("Context must not be null");
            this.context = context;
        }

        public Builder addApi(Api api) {
            if (api == null) throw new NullPointerException("Api must not be null");
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            if (callbacks == null) throw new NullPointerException("Listener must not be null");
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            if (listener == null) throw new NullPointerException("Listener must not be null");
            connectionFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) throw new IllegalArgumentException("must call addApi() to add at least one API");
            return new GoogleApiClient(this);
        }
    }
}
