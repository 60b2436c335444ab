/*
 * Returns the private SharedPreferences file named PPSP, opened through the Context from its
 * provider on every get call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // Files are told apart only by name, so PPSP data never mixes with the app_settings,
    // app_resources or app_features files.
    SharedPreferences sharedPreferences = context.getSharedPreferences("PPSP", Context.MODE_PRIVATE);
    // A null result throws NullPointerException with the message given here.
    Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
