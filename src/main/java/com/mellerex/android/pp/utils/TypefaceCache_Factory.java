/*
 * Dagger factory that builds a new TypefaceCache on each get(), using the AssetManager its
 * provider supplies at that moment.
 */
package com.mellerex.android.pp.utils;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceCache_Factory implements Factory<TypefaceCache> {
  public final Provider<AssetManager> assetManagerProvider;

  public TypefaceCache_Factory(Provider<AssetManager> assetManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public TypefaceCache get() {
    return new TypefaceCache(assetManagerProvider.get());
  }
}
