/*
 * Builds FingerprintConfiguration for Dagger by pulling the fingerprint manager from its provider.
 */
package com.mellerex.android.pp.utils.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintConfiguration_Factory implements Factory<FingerprintConfiguration> {
  public final Provider<FingerprintManagerCompat> fingerprintManagerProvider;

  public FingerprintConfiguration_Factory(Provider<FingerprintManagerCompat> fingerprintManagerProvider) {
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  /**
   * Creates a new object on each call; singleton caching, if any, happens outside this method.
   */
  @Override
  public FingerprintConfiguration get() {
    return new FingerprintConfiguration(fingerprintManagerProvider.get());
  }
}
