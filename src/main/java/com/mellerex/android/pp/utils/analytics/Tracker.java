/*
 * Forwards analytics events to Firebase Analytics by name and parameters. Screen-view events are
 * tagged with the current screenName, which starts as "Init". send and track behave the same.
 */
package com.mellerex.android.pp.utils.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Classe che raccoglie tutti i tracciamenti su Google analitycs
 */
public class Tracker {

    public FirebaseAnalytics firebaseAnalytics;
    public String screenName = "Init";

    public Tracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }



    public final void track(EventInfo eventInfo) {


        // Screen-view events get screenName written into their own Bundle just before logging,
        // replacing any screen_name already there; other event names pass through unchanged.
        if (eventInfo.eventName.equals("pp_screen_view")) {
            eventInfo.params.putString("screen_name", screenName);
        }

        firebaseAnalytics.logEvent(eventInfo.eventName, eventInfo.params);


    }

    public final void send(EventInfo eventInfo) {
        track(eventInfo);
    }

}
