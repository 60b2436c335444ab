/*
 * Lets Dagger create FingerprintHelper objects. Six providers (storage, configuration, keyguard,
 * key store, key generator and tracker) are kept in final fields, and they are resolved only
 * inside get(). Building the factory does no work beyond storing them.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.app.KeyguardManager;

import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.storage.EncryptedStorageManager;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

/**
 * Each get() builds a new FingerprintHelper, so the storage manager provider is asked for a fresh
 * EncryptedStorageManager every time.
 */
public final class FingerprintHelper_Factory implements Factory<FingerprintHelper> {
  /**
   * Fields are public and final, so they are set once in the constructor and can be read but not
   * replaced.
   */
  public final Provider<EncryptedStorageManager> storageManagerProvider;

  public final Provider<FingerprintConfiguration> configurationProvider;

  public final Provider<KeyguardManager> keyguardManagerProvider;

  public final Provider<KeyStore> keyStoreProvider;

  public final Provider<KeyGenerator> keyGeneratorProvider;

  public final Provider<Tracker> trackerProvider;

  /**
   * Argument order matches the FingerprintHelper constructor, and each provider goes to the field
   * of its own type.
   */
  public FingerprintHelper_Factory(
      Provider<EncryptedStorageManager> storageManagerProvider,
      Provider<FingerprintConfiguration> configurationProvider,
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider,
      Provider<Tracker> trackerProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.configurationProvider = configurationProvider;
    this.keyguardManagerProvider = keyguardManagerProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FingerprintHelper get() {
    // Dependencies are fetched in order, storage manager first and tracker last; if a later
    // provider such as the key store one throws, the earlier objects have already been obtained
    // but no helper is returned.
    return new FingerprintHelper(
        storageManagerProvider.get(),
        configurationProvider.get(),
        keyguardManagerProvider.get(),
        keyStoreProvider.get(),
        keyGeneratorProvider.get(),
        trackerProvider.get());
  }
}
