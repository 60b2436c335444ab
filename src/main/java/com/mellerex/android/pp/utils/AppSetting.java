/*
 * Names app settings, each with a key and a bundled default value held as a string resource.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.mellerex.android.pp.R;

public enum AppSetting {
    APP_LOCK_SCREEN_TIMEOUT_SECONDS("AppLockScreenTimeOutSeconds", R.string.app_setting_default_lock_screen_timeout_seconds),
    APP_NETWORK_TIMEOUT_SECONDS("AppNetworkTimeoutSeconds", R.string.app_setting_default_network_timeout_seconds),
    ;

    private final String key;
    private final int defaultResId;

    AppSetting(String key, @StringRes int defaultResId) {
        this.key = key;
        this.defaultResId = defaultResId;
    }

    /**
     * Returns the default as text even for the seconds-based settings, so any numeric use must
     * parse it.
     */
    public final String getString(Context context) {
        return context.getString(this.defaultResId);
    }

    public final String getKey() {
        return key;
    }
}
