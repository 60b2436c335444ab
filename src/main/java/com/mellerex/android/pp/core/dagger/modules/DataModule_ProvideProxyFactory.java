package com.mellerex.android.pp.core.dagger.modules;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies the proxy binding; the result is always null, so injectors must cope with having no
 * proxy.
 */
public final class DataModule_ProvideProxyFactory implements Factory {
  public final DataModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ProvideProxyFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  @Nullable
  public final Object get() {
    preferencesProvider.get();
    Objects.requireNonNull(module);
    // No proxy is used
    return null;
  }
}
