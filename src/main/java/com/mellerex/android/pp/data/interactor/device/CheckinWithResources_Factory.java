/*
 * Supplies CheckinWithResources for injection. It keeps one Provider per constructor argument and
 * reads all five only when get() runs, never when the factory is built, so each dependency keeps
 * whatever scoping its own provider applies.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.data.interactor.GetResourcesFactory;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CheckinWithResources on every get().
 */
public final class CheckinWithResources_Factory implements Factory {
  public final Provider<File> cacheFileProvider;

  public final Provider<JsonHelper> jsonHelperProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<Checkin> sourceProvider;

  public final Provider<GetResourcesFactory> getResourcesFactoryProvider;

  public CheckinWithResources_Factory(
      Provider<File> cacheFileProvider,
      Provider<JsonHelper> jsonHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<Checkin> sourceProvider,
      Provider<GetResourcesFactory> getResourcesFactoryProvider) {
    this.cacheFileProvider = cacheFileProvider;
    this.jsonHelperProvider = jsonHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.sourceProvider = sourceProvider;
    this.getResourcesFactoryProvider = getResourcesFactoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow the constructor order: cache file, JSON helper, resource helper, check-in
    // source, resources factory.
    return new CheckinWithResources(
        cacheFileProvider.get(),
        jsonHelperProvider.get(),
        resourceHelperProvider.get(),
        sourceProvider.get(),
        getResourcesFactoryProvider.get());
  }
}
