/*
 * Lock screen analytics built on the shared Analytics base. trackAuthentication sends an event in
 * the "Authentication" category with the given action and optional label. Action is a source-only
 * marker annotation on that parameter and places no runtime limit on the string.
 */
package com.mellerex.android.pp.ui.lockscreen;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.Analytics;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

class LockScreenAnalytics extends Analytics {
    public final GoalTimeTracker goalTimeTracker;

    @Inject
    public LockScreenAnalytics(Tracker tracker, GoalTimeTracker goalTimeTracker) {
        super(tracker);
        this.goalTimeTracker = goalTimeTracker;
    }

    public void trackAuthentication(@Action String action, @Nullable String label) {
        super.sendEvent("Authentication", action, label);
    }

    @Override
    public void sendEvent(String category, String action, @Nullable String label) {
        // The override only delegates to the base implementation with the same arguments.
        super.sendEvent(category, action, label);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }
}
