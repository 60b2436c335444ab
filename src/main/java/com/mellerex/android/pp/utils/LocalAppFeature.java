/*
 * Single local feature flag whose toString returns its fixed key.
 */
package com.mellerex.android.pp.utils;

public enum LocalAppFeature {
    DUMMY_FEATURE
    ;

    private final String key;
    private final boolean enabledByDefault;

    /**
     * Every constant gets the same hard-coded key and default.
     */
    LocalAppFeature() {
        key = "__dummy_feature";
        enabledByDefault = false;
    }

    @Override
    public final String toString() {
        return key;
    }
}
