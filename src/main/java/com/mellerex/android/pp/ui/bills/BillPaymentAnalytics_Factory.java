/*
 * Builds a BillPaymentAnalytics on each get() call: it resolves the merchant id and the tracker,
 * calls the constructor, and then runs the members injector on the new object.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPaymentAnalytics_Factory implements Factory<BillPaymentAnalytics> {
  public final MembersInjector<BillPaymentAnalytics> membersInjector;

  public final Provider<Long> merchantIdProvider;

  public final Provider<Tracker> trackerProvider;

  public BillPaymentAnalytics_Factory(
      MembersInjector<BillPaymentAnalytics> membersInjector,
      Provider<Long> merchantIdProvider,
      Provider<Tracker> trackerProvider) {
    this.membersInjector = membersInjector;
    this.merchantIdProvider = merchantIdProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BillPaymentAnalytics get() {
    // merchantIdProvider yields a boxed Long that is unboxed here, so a null value throws a
    // NullPointerException; every call returns a new instance.
    BillPaymentAnalytics instance = new BillPaymentAnalytics(merchantIdProvider.get(), trackerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
}
