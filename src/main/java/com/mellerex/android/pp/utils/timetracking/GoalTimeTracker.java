/*
 * Measures time since a stored start moment and reports it as analytics timing events.
 * trackFirstUnlock sends one "First unlock" event, guarded by a flag and a nonzero startTime;
 * sendTiming computes elapsed milliseconds, logs them, fills a timing builder's params and passes
 * them to the tracker behind TimingAnalytics. Callers must set startTime before reporting.
 */
package com.mellerex.android.pp.utils.timetracking;

import com.mellerex.android.pp.utils.analytics.EventInfo;
import com.mellerex.android.pp.utils.analytics.HitBuilders;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Tracks the time elapsed since a start time and reports it as a timing event.
 */
@Singleton
public class GoalTimeTracker {
    public final TimingAnalytics timingAnalytics;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis; zero means not started and makes
     * trackFirstUnlock do nothing.
     */
    public long startTime;
    public boolean signedInWhenStarted;
    public boolean paused;
    public boolean firstUnlockTracked;
    public boolean goalCompleted;

    @Inject
    public GoalTimeTracker(TimingAnalytics timingAnalytics) {
        this.timingAnalytics = timingAnalytics;
    }

    /**
     * Tracks the first unlock once, logging the time elapsed since the start time.
     */
    public final void trackFirstUnlock() {
        if (!firstUnlockTracked && startTime != 0) {
            firstUnlockTracked = true;
            sendTiming("Authentication", "First unlock");
        }
    }

    public final void sendTiming(String category, String variable) {
        final String label = signedInWhenStarted ? "Signed in when started" : "Signed out when started";
        // For example, startTime 10000 and now 75500 give 65500 ms, sent as the value and logged
        // as 65s by integer division.
        final long elapsedMs = System.currentTimeMillis() - startTime;
        Timber.i("Timing event: %s, %s, %s, %ds",
                category, variable, label, elapsedMs / 1000L);
        HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
        builder.params.putString("category", category);
        builder.params.putString("variable", variable);
        builder.params.putLong("value", elapsedMs);
        builder.params.putString("label", label);
        timingAnalytics.tracker.track(new EventInfo("pp_timing", builder.params));
    }
}
