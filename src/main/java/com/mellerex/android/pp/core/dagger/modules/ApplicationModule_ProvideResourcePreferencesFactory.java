/*
 * Returns the private SharedPreferences file named app_resources from the Context that its
 * provider supplies. Its keys live apart from the app_settings, app_features and PPSP files that
 * sibling factories open.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResourcePreferencesFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResourcePreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    SharedPreferences sharedPreferences = context.getSharedPreferences("app_resources", Context.MODE_PRIVATE);
    // Fails with NullPointerException if getSharedPreferences returns null.
    Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
