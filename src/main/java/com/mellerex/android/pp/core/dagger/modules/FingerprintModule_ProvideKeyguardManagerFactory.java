/*
 * Looks up the platform KeyguardManager, which reports whether a secure lock screen is set,
 * through the injected Context.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class FingerprintModule_ProvideKeyguardManagerFactory
    implements Factory {
  public final FingerprintModule module;

  public final Provider<Context> contextProvider;

  public FingerprintModule_ProvideKeyguardManagerFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // Class-based service lookup; the result is marked nullable because the platform may return
    // null for a service it does not offer.
    return context.getSystemService(KeyguardManager.class);
  }
}
