/*
 * Supplies the support FragmentManager of the module's activity.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class FragmentActivityModule_ProvideFragmentManagerFactory
    implements Factory {
  public final FragmentActivityModule module;

  public FragmentActivityModule_ProvideFragmentManagerFactory(FragmentActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // Dereferencing module here stands in for the usual module null check; a null manager then
    // fails with Dagger's non-null provision message.
    FragmentManager supportFragmentManager = module.activity.getSupportFragmentManager();
    Objects.requireNonNull(supportFragmentManager, "Cannot return null from a non-@Nullable @Provides method");
    return supportFragmentManager;
  }
}
