/*
 * Fills PPFavouritesFragment's resourceHelper and homeNavigator fields from their providers,
 * reading each provider once per injection. A null fragment throws a NullPointerException carrying
 * the message below before either provider is read.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.ui.home.landing.HomeNavigator;
import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PPFavouritesFragment_MembersInjector implements MembersInjector<PPFavouritesFragment> {
  public final Provider<HomeNavigator> homeNavigatorProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Takes the resource helper provider first and the navigator provider second, the reverse of the
   * field order.
   */
  public PPFavouritesFragment_MembersInjector(
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<HomeNavigator> homeNavigatorProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.homeNavigatorProvider = homeNavigatorProvider;
  }

  @Override
  public final void injectMembers(PPFavouritesFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.resourceHelper = resourceHelperProvider.get();
    instance.homeNavigator = homeNavigatorProvider.get();
  }
}
