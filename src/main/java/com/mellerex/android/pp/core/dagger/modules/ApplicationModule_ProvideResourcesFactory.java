/*
 * Supplies the Resources of the Context from its provider, fetched with getResources on every get
 * call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResourcesFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResourcesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // The result is whatever object the context holds; nothing is created here, and a null result
    // throws at the next line.
    Resources resources = context.getResources();
    Objects.requireNonNull(resources, "Cannot return null from a non-@Nullable @Provides method");
    return resources;
  }
}
