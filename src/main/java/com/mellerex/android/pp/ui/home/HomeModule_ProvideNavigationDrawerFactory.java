/*
 * Supplies the navigation drawer stored in HomeModule. If that drawer is null, it throws a
 * NullPointerException with the message below instead of returning null.
 */
package com.mellerex.android.pp.ui.home;

import dagger.internal.Factory;

import java.util.Objects;

public final class HomeModule_ProvideNavigationDrawerFactory implements Factory<NavigationDrawer> {
  public final HomeModule module;

  public HomeModule_ProvideNavigationDrawerFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public final NavigationDrawer get() {
    NavigationDrawer navigationDrawer = module.navigationDrawer;
    Objects.requireNonNull(navigationDrawer, "Cannot return null from a non-@Nullable @Provides method");
    return navigationDrawer;
  }
}
