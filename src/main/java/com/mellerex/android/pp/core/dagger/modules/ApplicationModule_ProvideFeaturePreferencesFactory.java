/*
 * Returns the SharedPreferences file named app_features, opened in MODE_PRIVATE through the
 * Context from its provider. Android hands back one shared instance per file name within a
 * process, so every caller of this binding sees the same edits.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeaturePreferencesFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFeaturePreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // The "app_features" file is kept apart from the other
    // preference files, so its keys cannot collide with theirs.
    SharedPreferences sharedPreferences = context.getSharedPreferences("app_features", Context.MODE_PRIVATE);
    // A null from getSharedPreferences ends here with a NullPointerException.
    Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
