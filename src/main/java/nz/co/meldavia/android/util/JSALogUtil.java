package nz.co.meldavia.android.util;

import android.util.Log;

/**
 * Writes library messages to the Android log. The tag is the simple name of the last source class
 * given, or "JSA" when none is.
 */
public final class JSALogUtil {

    public static final String TAG = "JSA";

    private JSALogUtil() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message, Class<?>... sources) {
        Log.d(tag(sources), message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logError(String message, Class<?>... sources) {
        Log.e(tag(sources), message);
    }

    private static String tag(Class<?>[] sources) {
        return sources.length == 0 ? TAG : sources[sources.length - 1].getSimpleName();
    }
}
