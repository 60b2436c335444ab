/*
 * Dagger factory that builds a new FingerprintPromptPreferences on every get call, fetching the
 * SharedPreferences from its provider at that moment rather than at construction.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintPromptPreferences_Factory implements Factory<FingerprintPromptPreferences> {
    public final Provider<SharedPreferences> preferencesProvider;

    public FingerprintPromptPreferences_Factory( Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FingerprintPromptPreferences get() {
        return new FingerprintPromptPreferences( preferencesProvider.get());
    }
}
