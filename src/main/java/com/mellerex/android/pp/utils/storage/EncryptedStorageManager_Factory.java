/*
 * Builds EncryptedStorageManager for Dagger, drawing the preferences wrapper and the Cipher from
 * their providers at each get() call rather than when the factory is created.
 */
package com.mellerex.android.pp.utils.storage;

import dagger.internal.Factory;

import javax.crypto.Cipher;
import javax.inject.Provider;

public final class EncryptedStorageManager_Factory implements Factory<EncryptedStorageManager> {
    public final Provider<Base64EncodedPreferences> preferencesProvider;

    public final Provider<Cipher> cipherProvider;

    public EncryptedStorageManager_Factory(Provider<Base64EncodedPreferences> preferencesProvider, Provider<Cipher> cipherProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cipherProvider = cipherProvider;
    }

    @Override
    public EncryptedStorageManager get() {
        // Providers are queried in constructor-argument order, preferences first, and a new
        // manager is returned every time.
        return new EncryptedStorageManager(
                preferencesProvider.get(),
                cipherProvider.get());
    }
}
