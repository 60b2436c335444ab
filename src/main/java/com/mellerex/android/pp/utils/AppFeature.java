/*
 * Lists app features, each tied to the fixed string key that getKey() returns.
 */
package com.mellerex.android.pp.utils;

public enum AppFeature {
    DUMMY_FEATURE("__dummy_feature"),
    FILL_FROM_RIGHT("AndroidFillFromRight"),
    PAY_LATER("AppPayLater");

    private final String key;

    AppFeature(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
