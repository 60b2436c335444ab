/*
 * Holds the lock screen time-out choice, offered as 0, 3, 10, 60 or 3600 seconds and stored under
 * its own key.
 */
package com.mellerex.android.pp.ui.mock;

import com.mellerex.android.pp.ui.ListPreference;

public class MockConfigurations {

    public static final ListPreference<Integer> lockScreenTimeOut =
            new ListPreference<>("mock_lock_screen_time_out",
                    new Integer[] { 0, 3, 10, 60, 3600 }, androidx.core.view.SharedFunctions.FORMAT_SECONDS, true);
}
