/*
 * Dagger factory that produces a new FingerprintUiHelperBuilder on every get call. The fingerprint
 * manager, crypto object and resource helper are each fetched from their providers at that moment,
 * in the builder's constructor order. The builder therefore holds whatever those providers return
 * at call time rather than values captured when the factory was created.
 */
package com.mellerex.android.pp.utils.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintUiHelper_FingerprintUiHelperBuilder_Factory implements Factory<FingerprintUiHelper.FingerprintUiHelperBuilder> {
  public final Provider<FingerprintManagerCompat> fingerprintManagerProvider;

  public final Provider<FingerprintManagerCompat.CryptoObject> cryptoObjectProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public FingerprintUiHelper_FingerprintUiHelperBuilder_Factory(
      Provider<FingerprintManagerCompat> fingerprintManagerProvider,
      Provider<FingerprintManagerCompat.CryptoObject> cryptoObjectProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.fingerprintManagerProvider = fingerprintManagerProvider;
    this.cryptoObjectProvider = cryptoObjectProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public FingerprintUiHelper.FingerprintUiHelperBuilder get() {
    return new FingerprintUiHelper.FingerprintUiHelperBuilder(
        fingerprintManagerProvider.get(),
        cryptoObjectProvider.get(),
        resourceHelperProvider.get());
  }
}
