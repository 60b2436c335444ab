/*
 * Builds a new androidx PreferenceManager for the Context from its provider on every get call; no
 * null check follows, because a constructor never yields null.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import androidx.preference.PreferenceManager;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferenceManagerFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferenceManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The module is checked only after the context is fetched, as in the other factories here.
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return new PreferenceManager(context);
  }
}
