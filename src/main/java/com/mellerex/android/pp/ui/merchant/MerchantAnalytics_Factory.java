/*
 * Dagger factory for MerchantAnalytics. Each get() builds a new instance with the tracker from the
 * provider, then runs the members injector on it before returning it.
 */
package com.mellerex.android.pp.ui.merchant;

import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantAnalytics_Factory implements Factory<MerchantAnalytics> {
  public final MembersInjector<MerchantAnalytics> merchantAnalyticsMembersInjector;

  public final Provider<Tracker> trackerProvider;

  public MerchantAnalytics_Factory(
      MembersInjector<MerchantAnalytics> merchantAnalyticsMembersInjector,
      Provider<Tracker> trackerProvider) {
    this.merchantAnalyticsMembersInjector = merchantAnalyticsMembersInjector;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MerchantAnalytics get() {
    MembersInjector<MerchantAnalytics> membersInjector = this.merchantAnalyticsMembersInjector;
    MerchantAnalytics analytics = new MerchantAnalytics(trackerProvider.get());
    // Field injection runs after the constructor, so the instance is fully injected before any
    // caller receives it.
    membersInjector.injectMembers(analytics);
    return analytics;
  }
}
