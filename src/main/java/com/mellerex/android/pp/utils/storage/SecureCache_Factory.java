/*
 * Creates SecureCache for Dagger by querying three providers, for Moshi, the
 * EncryptedStorageManager and the SaltStorage, on every get() call and handing the results to the
 * constructor in that order.
 */
package com.mellerex.android.pp.utils.storage;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureCache_Factory implements Factory<SecureCache> {
    public final Provider<Moshi> moshiProvider;

    public final Provider<EncryptedStorageManager> storageManagerProvider;

    public final Provider<SecureCache.SaltStorage> saltStorageProvider;

    public SecureCache_Factory(Provider<Moshi> moshiProvider, Provider<EncryptedStorageManager> storageManagerProvider, Provider<SecureCache.SaltStorage> saltStorageProvider) {
        this.moshiProvider = moshiProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.saltStorageProvider = saltStorageProvider;
    }

    @Override
    public SecureCache get() {
        // Whether two caches share one storage manager depends only on what the providers return.
        return new SecureCache(
                moshiProvider.get(),
                storageManagerProvider.get(),
                saltStorageProvider.get());
    }
}
