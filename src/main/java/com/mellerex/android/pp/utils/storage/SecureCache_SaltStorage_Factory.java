/*
 * Supplies SecureCache.SaltStorage for Dagger; each get() wraps the Base64EncodedPreferences from
 * the held provider in a new SaltStorage.
 */
package com.mellerex.android.pp.utils.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureCache_SaltStorage_Factory implements Factory<SecureCache.SaltStorage> {
    public final Provider<Base64EncodedPreferences> preferencesProvider;

    public SecureCache_SaltStorage_Factory(Provider<Base64EncodedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SecureCache.SaltStorage get() {
        // SaltStorage only holds this wrapper, through which deriveKey reads and writes the salt.
        return new SecureCache.SaltStorage(preferencesProvider.get());
    }
}
