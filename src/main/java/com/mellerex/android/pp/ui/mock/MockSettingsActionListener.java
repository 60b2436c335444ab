/*
 * Gives the settings fragment one class for several actions, chosen by a mode number fixed at
 * construction. As a click listener, mode 0 opens the lock screen and any other mode resets the
 * response preferences; the fragment uses 4. As an Action1 it receives a parsed value from a
 * network list preference. Mode 1 sets the failure percent, mode 2 the variance percent, and any
 * other mode (3 in the fragment) the delay in milliseconds.
 */
package com.mellerex.android.pp.ui.mock;

import androidx.preference.Preference;

import com.mellerex.android.pp.ui.lockscreen.LockScreenActivity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public final class MockSettingsActionListener implements Preference.OnPreferenceClickListener, Action1 {

    public final int mode;
    public final MockSettingsFragment fragment;

    public MockSettingsActionListener(final MockSettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override public final boolean onPreferenceClick(final Preference preference) {
        switch (mode) {
            case 0: {
                MockSettingsFragment fragment = this.fragment;
                fragment.startActivity(LockScreenActivity.createIntent(fragment.getActivity()));
                break;
            }
            default: {
                MockSettingsFragment fragment = this.fragment;
                fragment.resetListPreferences();
                break;
            }
        }
        return true;
    }

    /**
     * The value's type must fit the mode: Integer for modes 1 and 2, Long for the delay. This
     * matches the value types of the MockNetworkBehavior lists, so a wrong pairing throws
     * ClassCastException.
     */
    @Override public final void call(final Object value) {
        int mode = this.mode;
        if (mode == 1) {
            MockSettingsFragment fragment = this.fragment;
            Integer percent = (Integer) value;
            fragment.networkBehavior.setFailurePercent(percent);
        } else if (mode == 2) {
            MockSettingsFragment fragment = this.fragment;
            Integer percent = (Integer) value;
            fragment.networkBehavior.setVariancePercent(percent);
        } else {
            MockSettingsFragment fragment = this.fragment;
            Long delay = (Long) value;
            fragment.networkBehavior.setDelay(delay, TimeUnit.MILLISECONDS);
        }
    }
}
