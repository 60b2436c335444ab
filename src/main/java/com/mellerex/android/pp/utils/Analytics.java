/*
 * Base class that turns a category, an action and an optional label into an event hit and passes
 * it to the held Tracker.
 */
package com.mellerex.android.pp.utils;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public abstract class Analytics {
    public final Tracker tracker;

    public Analytics(Tracker tracker) {
        this.tracker = tracker;
    }

    public void sendEvent(String category, String action, @Nullable String label) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(category);
        eventBuilder.setAction(action);

        // A null label is simply not set on the event builder.
        if (label != null) {
            eventBuilder.setLabel(label);
        }

        tracker.track(eventBuilder.build());
    }
}
