/*
 * Supplies a lazily created shared JSALogger whose logMessage does nothing.
 */
package nz.co.meldavia.android.log;

import androidx.annotation.NonNull;

public class JSAAndroidLogger implements JSALogger {

    public static JSAAndroidLogger instance;

    /**
     * Synchronized so that concurrent first calls don't each create a separate logger.
     */
    @NonNull
    public static synchronized JSAAndroidLogger getInstance() {
        if(instance == null)
            instance = new JSAAndroidLogger();
        return instance;
    }

    @Override
    public final void logMessage() {
    }
}
