/*
 * Supplies a new JDDReleaseActivityContainer on every get, after checking that the module is
 * non-null.
 */
package com.mellerex.android.pp.core.dagger.modules;

import dagger.internal.Factory;

import java.util.Objects;

import nz.co.braranex.android.daggerdrawer.app.JDDReleaseActivityContainer;

public final class UiModule_ProvideActivityContainerFactory
    implements Factory {
  public final UiModule module;

  public UiModule_ProvideActivityContainerFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return new JDDReleaseActivityContainer();
  }
}
