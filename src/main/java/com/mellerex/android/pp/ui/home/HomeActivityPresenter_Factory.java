/*
 * Builds a HomeActivityPresenter for Dagger. get() reads the current values of the authentication,
 * drawer and analytics providers and passes them to the constructor. It then runs the members
 * injector on the new object. Each call creates a new presenter.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.core.UserAuthentication;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityPresenter_Factory implements Factory<HomeActivityPresenter> {
  /**
   * Applies any field injection HomeActivityPresenter needs, after its constructor has run.
   */
  public final MembersInjector<HomeActivityPresenter> membersInjector;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<NavigationDrawer> navigationDrawerProvider;

  public final Provider<NavigationAnalytics> navigationAnalyticsProvider;

  public HomeActivityPresenter_Factory(
      MembersInjector<HomeActivityPresenter> membersInjector,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider) {
    this.membersInjector = membersInjector;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
  }

  @Override
  public final HomeActivityPresenter get() {
    MembersInjector<HomeActivityPresenter> membersInjector = this.membersInjector;
    HomeActivityPresenter presenter =
        new HomeActivityPresenter(
            userAuthenticationProvider.get(),
            navigationDrawerProvider.get(),
            navigationAnalyticsProvider.get());
    // Constructor injection comes first and field injection second, so injected fields are not yet
    // set while the constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
