package com.mellerex.android.pp.core.dagger.modules;

import dagger.internal.Factory;

/**
 * Has no module or provider fields, unlike the other factories here.
 */
public final class DataModule_CacheDirFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
