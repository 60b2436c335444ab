package nz.co.meldavia.android.util;

import android.content.SharedPreferences;

public final class JSAPreferenceUtil {

    private JSAPreferenceUtil() {
    }

    /**
     * Stores the running application version under the key JSAApplication reads at the next
     * start, so that start can tell whether the app was upgraded. A null version writes nothing.
     */
    public static class WriteSharedPreferenceRunable implements Runnable {

        public final SharedPreferences preferences;
        public final Integer version;

        public WriteSharedPreferenceRunable(SharedPreferences preferences, Integer version) {
            this.preferences = preferences;
            this.version = version;
        }

        @Override
        public void run() {
            if (version != null) {
                preferences.edit().putInt("jsaapplication_current_application_version", version).commit();
            }
        }
    }
}
