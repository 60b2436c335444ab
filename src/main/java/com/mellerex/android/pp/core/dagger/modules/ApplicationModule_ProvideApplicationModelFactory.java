/*
 * Constructs the PPApplicationModel from the Context and SharedPreferences that its two providers
 * supply. Each get call creates a new model, so sharing one instance depends on how the component
 * scopes this binding.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationModelFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public ApplicationModule_ProvideApplicationModelFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // Which preference file arrives here depends on the SharedPreferences binding, since several
    // factories in this package return different files.
    SharedPreferences preferences = preferencesProvider.get();
    Objects.requireNonNull(module);
    return new PPApplicationModel(context, preferences);
  }
}
