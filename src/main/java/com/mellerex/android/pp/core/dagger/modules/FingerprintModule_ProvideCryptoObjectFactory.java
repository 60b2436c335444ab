/*
 * Supplies the fingerprint crypto object by asking the injected FingerprintHelper for it; the
 * value may be null, and the helper is fetched before the module null check.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class FingerprintModule_ProvideCryptoObjectFactory implements Factory {
  public final FingerprintModule module;

  public final Provider<FingerprintHelper> helperProvider;

  public FingerprintModule_ProvideCryptoObjectFactory(FingerprintModule module,
      Provider<FingerprintHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  @Nullable
  public final Object get() {
    FingerprintHelper helper = helperProvider.get();
    Objects.requireNonNull(module);
    // Passed through unchanged with no caching, so each get asks the helper again.
    return helper.getCryptoObject();
  }
}
