/*
 * Supplies Base64EncodedPreferences for Dagger by asking the held provider for a SharedPreferences
 * on each get() call and passing it to the constructor.
 */
package com.mellerex.android.pp.utils.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Base64EncodedPreferences_Factory implements Factory<Base64EncodedPreferences> {
    public final Provider<SharedPreferences> preferencesProvider;

    public Base64EncodedPreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Base64EncodedPreferences get() {
        // Each call builds a new wrapper; this factory caches nothing itself.
        return new Base64EncodedPreferences(preferencesProvider.get());
    }
}
