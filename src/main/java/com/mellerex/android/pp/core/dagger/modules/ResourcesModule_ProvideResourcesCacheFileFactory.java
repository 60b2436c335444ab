/*
 * Resolves the file for cached mobile resources, resources.txt inside a MobileResourcesCache
 * folder under the injected cache directory, creating the folder but not the file, and returns
 * null if the folder cannot be had.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;

import dagger.internal.Factory;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import timber.log.Timber;

public final class ResourcesModule_ProvideResourcesCacheFileFactory implements Factory {
  public final ResourcesModule module;

  public final Provider<File> cacheDirProvider;

  public ResourcesModule_ProvideResourcesCacheFileFactory(ResourcesModule module,
      Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  @Nullable
  public final Object get() {
    File cacheDir = cacheDirProvider.get();
    Objects.requireNonNull(module);
    File resourceCacheDir = new File(cacheDir, "MobileResourcesCache");
    File cacheFile;
    // mkdir returns false both on failure and when the folder already exists, so exists tells the
    // two apart; only a real failure is logged and yields null.
    if (!resourceCacheDir.mkdir() && !resourceCacheDir.exists()) {
      NonFatalRaygunThrowable throwable = new NonFatalRaygunThrowable("Unable to create resources cache file");
      cacheFile = null;
      Timber.d(throwable, null);
    } else {
      cacheFile = new File(resourceCacheDir, "resources.txt");
    }
    return cacheFile;
  }
}
