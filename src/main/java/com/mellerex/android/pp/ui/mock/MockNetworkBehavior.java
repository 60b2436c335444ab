/*
 * Defines the three mock network settings: failure rate, timing variance and delay. Each is a
 * ListPreference with a key, a fixed set of values and a label format. readValue turns the stored
 * label back into a typed value.
 */
package com.mellerex.android.pp.ui.mock;

import android.content.SharedPreferences;

import com.mellerex.android.pp.ui.ListPreference;

public final class MockNetworkBehavior {

    public static final ListPreference<Integer> failurePercent = new ListPreference<>("mock_network_failure_percent",
            new Integer[]{0, 3, 10, 25, 50, 75, 100}, androidx.core.view.SharedFunctions.FORMAT_PERCENT, false);

    public static final ListPreference<Integer> variancePercent = new ListPreference<>("mock_network_variance_percent",
            new Integer[]{20, 40, 60}, androidx.core.view.SharedFunctions.FORMAT_PLUS_MINUS_PERCENT, false);

    public static final ListPreference<Long> delay = new ListPreference<>("mock_network_delay",
            new Long[]{250L, 500L, 1000L, 3000L, 5000L}, androidx.core.view.SharedFunctions.FORMAT_MILLISECONDS, false);

    /**
     * Looks up the label stored under the preference's key, falling back to the text of
     * defaultLabel when nothing is stored, and returns the value with that label.
     */
    public static <T> T readValue(SharedPreferences preferences, ListPreference<T> listPreference) {
        return listPreference.findValueByLabel(preferences.getString(listPreference.key,
                String.valueOf(listPreference.defaultLabel)));
    }
}
