package nz.co.meldavia.android.util;

import android.os.Looper;

public final class JSAThreadUtil {

    private JSAThreadUtil() {
    }

    /**
     * True on the thread of the main looper, the ui thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
