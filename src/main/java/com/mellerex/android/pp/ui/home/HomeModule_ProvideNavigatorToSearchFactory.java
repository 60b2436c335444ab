/*
 * Supplies HomeNavigator by returning the module's HomeActivity itself, so navigation requested
 * through the injected navigator runs on that activity. A null activity throws a
 * NullPointerException instead.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.ui.home.landing.HomeNavigator;

import dagger.internal.Factory;

import java.util.Objects;

public final class HomeModule_ProvideNavigatorToSearchFactory implements Factory<HomeNavigator> {
  public final HomeModule module;

  public HomeModule_ProvideNavigatorToSearchFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public final HomeNavigator get() {
    HomeActivity activity = this.module.activity;
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
