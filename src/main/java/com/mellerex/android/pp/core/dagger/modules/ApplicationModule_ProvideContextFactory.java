package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

/**
 * Hands out the context the module was built with, null-checked so injection never receives null.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory {
  public final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Context context = module.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
