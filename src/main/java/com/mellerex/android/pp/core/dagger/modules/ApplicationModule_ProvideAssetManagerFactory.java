/*
 * Supplies the AssetManager of the Context from its provider, read through getAssets on each get
 * call and refused if null.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAssetManagerFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAssetManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // Only the context's own manager is returned; this factory creates nothing itself.
    AssetManager assets = context.getAssets();
    Objects.requireNonNull(assets, "Cannot return null from a non-@Nullable @Provides method");
    return assets;
  }
}
