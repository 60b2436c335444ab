/*
 * Defines what the location retriever needs from the app model: a permission check, a start call,
 * adding and removing property change listeners, and reading the latest coordinates.
 */
package com.mellerex.android.pp.core;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.Coordinates;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationEvent;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

public interface AppModelEventBus {
    void onFingerprintEvent(FingerprintAuthenticationEvent event);

    boolean addListener(JSAOnEventListener<JSAPropertyChangeEvent> listener);

    boolean hasLocationPermission();

    void start();

    /**
     * May return null, and LocationRetriever hands whatever it returns to its subscriber
     * unchanged.
     */
    @Nullable
    Coordinates getCoordinates();

    boolean removeListener(JSAOnEventListener<JSAPropertyChangeEvent> mListener);

}
