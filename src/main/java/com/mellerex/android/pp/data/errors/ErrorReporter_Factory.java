/*
 * Dependency-injection factory for ErrorReporter that takes its Tracker from a provider.
 */
package com.mellerex.android.pp.data.errors;

import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorReporter_Factory implements Factory<ErrorReporter> {
    public final Provider<Tracker> trackerProvider;

    public ErrorReporter_Factory(Provider<Tracker> trackerProvider) {

        this.trackerProvider = trackerProvider;
    }

    @Override
    public ErrorReporter get() {

        // Builds a new ErrorReporter on each call; the factory itself keeps no instance.
        return new ErrorReporter(trackerProvider.get());
    }
}
