// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which no
// registry serves. It is not the library: it keeps only the members the app calls, and instead of
// uploading events it writes each event and its parameters to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final String packageName;

    private FirebaseAnalytics(Context context) {
        this.packageName = context.getPackageName();
    }

    /** One instance per process, as the app's Dagger module expects. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Logs the event name and its parameters, sorted by key, e.g. "pp_screen_view {screen_name=Home}". */
    public void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty()) {
            Log.w(TAG, "Event dropped: no name");
            return;
        }
        StringBuilder text = new StringBuilder(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : new TreeSet<>(params.keySet())) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        text.append("} app=").append(packageName);
        Log.i(TAG, "Logging event: " + text);
    }
}
