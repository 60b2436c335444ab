/*
 * Returns the private SharedPreferences file named app_settings from the Context that its provider
 * gives, so settings keys are kept in their own file.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingPreferencesFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSettingPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // MODE_PRIVATE limits the file to this application; opening the same name again in the process
    // yields the same instance.
    SharedPreferences sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
