/*
 * Supplies GoalTimeTracker for Dagger, constructing a new tracker on each get() with the
 * TimingAnalytics from the held provider; the factory itself caches nothing.
 */
package com.mellerex.android.pp.utils.timetracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalTimeTracker_Factory implements Factory<GoalTimeTracker> {
    public final Provider<TimingAnalytics> timingAnalyticsProvider;

    public GoalTimeTracker_Factory(Provider<TimingAnalytics> timingAnalyticsProvider) {
        this.timingAnalyticsProvider = timingAnalyticsProvider;
    }

    @Override
    public GoalTimeTracker get() {
        return new GoalTimeTracker(timingAnalyticsProvider.get());
    }
}
