// Stand-in for Raygun's RaygunClient (crash reporting), which no registry serves; the app imports
// it under the package main.java.com.mindscapehq.android.raygun4android. Not the library: it keeps
// what it is told (API key, version, user, custom data, before-send hook), builds a report for
// each exception it is given and, once the before-send hook has had it, writes the report to the
// Android log instead of sending it.
package main.java.com.mindscapehq.android.raygun4android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessage;
import main.java.com.mindscapehq.android.raygun4android.messages.RaygunUserInfo;

public final class RaygunClient {
    private static final String TAG = "Raygun";

    private static Context context;
    private static String apiKey;
    private static String version;
    private static RaygunUserInfo user;
    private static Map<String, Object> userCustomData;
    private static RaygunOnBeforeSend onBeforeSend;
    private static boolean handlerAttached;

    private RaygunClient() {
    }

    public static synchronized void Init(Context appContext, String key) {
        context = appContext;
        apiKey = key;
    }

    /** Reports uncaught exceptions, then hands them on to the handler that was there before. */
    public static synchronized void AttachExceptionHandler() {
        if (handlerAttached) {
            return;
        }
        handlerAttached = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                List<String> tags = new ArrayList<>();
                tags.add("UnhandledException");
                Send(throwable, tags, null);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static synchronized void SetVersion(String appVersion) {
        version = appVersion;
    }

    public static synchronized void SetUser(RaygunUserInfo userInfo) {
        user = userInfo;
    }

    public static synchronized void SetUserCustomData(Map<String, Object> customData) {
        userCustomData = customData == null ? null : new HashMap<>(customData);
    }

    /** A copy of the custom data last set, or null if none was set. */
    public static synchronized Map<String, Object> GetUserCustomData() {
        return userCustomData == null ? null : new HashMap<>(userCustomData);
    }

    public static synchronized void SetOnBeforeSend(RaygunOnBeforeSend hook) {
        onBeforeSend = hook;
    }

    /**
     * Builds a report of the throwable with these tags and the user custom data, merged with the
     * given custom data (which wins on equal keys), lets the before-send hook see it and logs it.
     */
    public static void Send(Throwable throwable, List<?> tags, Map<?, ?> customData) {
        RaygunMessage message;
        RaygunOnBeforeSend hook;
        synchronized (RaygunClient.class) {
            if (apiKey == null || apiKey.isEmpty() || context == null) {
                Log.w(TAG, "Not initialised, report dropped: " + throwable);
                return;
            }
            Map<Object, Object> data = new HashMap<>();
            if (userCustomData != null) data.putAll(userCustomData);
            if (customData != null) data.putAll(customData);
            message = new RaygunMessage(System.currentTimeMillis(), throwable, tags, data, user,
                    version);
            hook = onBeforeSend;
        }
        if (hook != null) {
            message = hook.onBeforeSend(message);
            if (message == null) {
                Log.i(TAG, "Report dropped by the before-send hook: " + throwable);
                return;
            }
        }
        Log.e(TAG, "Would send report for " + context.getPackageName() + ": " + message,
                message.getError());
    }
}
