/*
 * Reads the mock-mode switch from the supplied SharedPreferences and returns it as a Boolean. The
 * value is read on each get call and this factory keeps no copy, so the next call sees a flipped
 * switch.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideMockModeFactory implements Factory {
  public final DataModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ProvideMockModeFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    SharedPreferences preferences = preferencesProvider.get();
    Objects.requireNonNull(module);
    // The mock settings screen stores the switch under this key; off until it is turned on.
    Boolean mockMode = preferences.getBoolean("mock_mode_toggle", false);
    // The primitive from getBoolean is boxed before this check.
    Objects.requireNonNull(mockMode, "Cannot return null from a non-@Nullable @Provides method");
    return mockMode;
  }
}
