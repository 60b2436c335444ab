/*
 * Supplies TimingAnalytics for Dagger; every get() wraps the Tracker returned by the held provider
 * in a new TimingAnalytics, caching nothing itself.
 */
package com.mellerex.android.pp.utils.timetracking;

import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimingAnalytics_Factory implements Factory<TimingAnalytics> {
    public final Provider<Tracker> trackerProvider;

    public TimingAnalytics_Factory(Provider<Tracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public TimingAnalytics get() {
        return new TimingAnalytics(trackerProvider.get());
    }
}
