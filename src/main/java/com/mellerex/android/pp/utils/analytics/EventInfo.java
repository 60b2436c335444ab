/*
 * Pairs an analytics event name with the Bundle of parameters that the Tracker logs for it.
 */
package com.mellerex.android.pp.utils.analytics;

import android.os.Bundle;

public class EventInfo {
    public final String eventName;
    public final Bundle params;

    public EventInfo(String eventName, Bundle params) {
        this.eventName = eventName;
        this.params = params;
    }
}
