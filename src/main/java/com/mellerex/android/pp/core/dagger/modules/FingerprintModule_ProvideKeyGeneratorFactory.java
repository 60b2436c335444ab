/*
 * Supplies an AES KeyGenerator backed by the AndroidKeyStore provider, so generated keys are kept
 * in the device keystore; it returns null when either the algorithm or the provider is
 * unavailable.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.RaygunException;

import dagger.internal.Factory;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import timber.log.Timber;

public final class FingerprintModule_ProvideKeyGeneratorFactory implements Factory {
  public final FingerprintModule module;

  public FingerprintModule_ProvideKeyGeneratorFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public final Object get() {
    Objects.requireNonNull(module);
    KeyGenerator instance;
    try {
      instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      Timber.d(new RaygunException(e, Arrays.asList(new String[]{"Fingerprint", "KeyGenerator"})),
          "Failed to get an instance of KeyGenerator");
      instance = null;
    }
    return instance;
  }
}
