/*
 * Exposes the PPApplicationModel from its provider unchanged under a second binding, so consumers
 * of this binding get the same object that the model provider gives.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppModelEventBusFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<PPApplicationModel> modelProvider;

  public ApplicationModule_ProvideAppModelEventBusFactory(ApplicationModule module,
      Provider<PPApplicationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public final Object get() {
    PPApplicationModel model = modelProvider.get();
    Objects.requireNonNull(module);
    // Fails with NullPointerException if the model provider yields null.
    Objects.requireNonNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
