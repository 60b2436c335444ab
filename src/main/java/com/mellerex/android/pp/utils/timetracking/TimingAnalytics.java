/*
 * Holds the analytics Tracker through which GoalTimeTracker.sendTiming sends its timing events.
 */
package com.mellerex.android.pp.utils.timetracking;

import com.mellerex.android.pp.utils.analytics.Tracker;

import javax.inject.Inject;

class TimingAnalytics {
    public final Tracker tracker;

    @Inject
    public TimingAnalytics(Tracker tracker) {
        this.tracker = tracker;
    }
}
