/*
 * Opens the AndroidKeyStore and loads it so its keys can be read, returning null when the store
 * cannot be obtained or loaded.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.RaygunException;

import dagger.internal.Factory;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Objects;

import timber.log.Timber;

public final class FingerprintModule_ProvideKeystoreFactory implements Factory {
  public final FingerprintModule module;

  public FingerprintModule_ProvideKeystoreFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public final Object get() {
    Objects.requireNonNull(module);
    KeyStore store = null;
    try {
      KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
      // The store must be loaded before use; loading with a null parameter initialises it.
      instance.load(null);
      // Assigned only after a successful load, so a store that failed to load is never returned.
      store = instance;
    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
      Timber.d(new RaygunException(e, Arrays.asList(new String[]{"Fingerprint", "KeyStore"})),
          "Failed to get an instance of KeyStore");
    }
    return store;
  }
}
