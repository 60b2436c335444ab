/*
 * Wraps the injected Context in a FingerprintManagerCompat, the support-library entry point for
 * checking fingerprint hardware and enrolment and for starting authentication.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class FingerprintModule_ProvideFingerprintManagerFactory
    implements Factory {
  public final FingerprintModule module;

  public final Provider<Context> contextProvider;

  public FingerprintModule_ProvideFingerprintManagerFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // A new wrapper is built on each get; the module is only null-checked, never used.
    return FingerprintManagerCompat.from(context);
  }
}
