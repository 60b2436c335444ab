/*
 * Supplies the app's private internal files directory as a File, taken from getFilesDir of the
 * Context that its provider gives on each get call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideInternalFileDirFactory implements Factory {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public DataModule_ProvideInternalFileDirFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // Android creates this directory if it is missing; a null return fails at the next check.
    File filesDir = context.getFilesDir();
    Objects.requireNonNull(filesDir, "Cannot return null from a non-@Nullable @Provides method");
    return filesDir;
  }
}
