/*
 * Builds a new NavigationAnalytics on each get() from the Tracker provider. It then runs the
 * members injector on it, so field injection follows construction.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationAnalytics_Factory implements Factory<NavigationAnalytics> {
  /**
   * Applies any field injection after the constructor has run.
   */
  public final MembersInjector<NavigationAnalytics> membersInjector;

  public final Provider<Tracker> trackerProvider;

  public NavigationAnalytics_Factory(
      MembersInjector<NavigationAnalytics> membersInjector, Provider<Tracker> trackerProvider) {
    this.membersInjector = membersInjector;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final NavigationAnalytics get() {
    MembersInjector<NavigationAnalytics> membersInjector = this.membersInjector;
    NavigationAnalytics analytics = new NavigationAnalytics(trackerProvider.get());
    membersInjector.injectMembers(analytics);
    return analytics;
  }
}
