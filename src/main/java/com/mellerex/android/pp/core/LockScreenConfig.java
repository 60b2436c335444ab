/*
 * Singleton holder for lock screen settings: the mock mode flag, shared preferences and a resource
 * helper, each injected once and never reassigned.
 */
package com.mellerex.android.pp.core;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.dagger.qualifiers.IsMockMode;
import com.mellerex.android.pp.utils.ResourceHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LockScreenConfig {
    public final boolean mockEnabled;
    public final SharedPreferences preferences;
    public final ResourceHelper appSettings;

    @Inject
    public LockScreenConfig(@IsMockMode boolean isMockMode, SharedPreferences preferences, ResourceHelper resourceHelper) {
        this.mockEnabled = isMockMode;
        this.preferences = preferences;
        this.appSettings = resourceHelper;
    }
}
