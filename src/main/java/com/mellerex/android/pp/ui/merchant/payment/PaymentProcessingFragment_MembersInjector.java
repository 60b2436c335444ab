/*
 * Dagger members injector for PaymentProcessingFragment: after refusing a null instance with a
 * NullPointerException, it sets the tracker and goalTimeTracker fields from their providers,
 * taking each value at injection time.
 */
package com.mellerex.android.pp.ui.merchant.payment;

import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentProcessingFragment_MembersInjector
    implements MembersInjector<PaymentProcessingFragment> {
  public final Provider<Tracker> trackerProvider;

  public final Provider<GoalTimeTracker> goalTimeTrackerProvider;

  public PaymentProcessingFragment_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<GoalTimeTracker> goalTimeTrackerProvider) {
    this.trackerProvider = trackerProvider;
    this.goalTimeTrackerProvider = goalTimeTrackerProvider;
  }

  @Override
  public void injectMembers(PaymentProcessingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the pay task finishes, since onPostExecute reads them.
    instance.tracker = trackerProvider.get();
    instance.goalTimeTracker = goalTimeTrackerProvider.get();
  }
}
