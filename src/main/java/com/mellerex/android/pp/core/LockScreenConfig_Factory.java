/*
 * Dagger factory for LockScreenConfig. Each get() asks all three providers again and constructs a
 * new object from their values.
 */
package com.mellerex.android.pp.core;

import android.content.SharedPreferences;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockScreenConfig_Factory implements Factory<LockScreenConfig> {

  public final Provider<Boolean> mockModeProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public LockScreenConfig_Factory(
      Provider<Boolean> mockModeProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.mockModeProvider = mockModeProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public LockScreenConfig get() {
    // The Boolean from mockModeProvider is unboxed to the constructor's boolean, so a null from
    // that provider throws NullPointerException.
    return new LockScreenConfig(
        mockModeProvider.get(), preferencesProvider.get(), resourceHelperProvider.get());
  }
}
