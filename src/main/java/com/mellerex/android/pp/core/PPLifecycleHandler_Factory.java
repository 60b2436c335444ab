/*
 * Creates PPLifecycleHandler instances for dependency injection. The constructor stores four
 * providers, and get() takes one value from each and passes them in constructor order to a new
 * handler.
 */
package com.mellerex.android.pp.core;

import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPLifecycleHandler_Factory implements Factory<PPLifecycleHandler> {
  /**
   * The providers are only queried inside get().
   */
  public final Provider<Tracker> trackerProvider;

  public final Provider<FingerprintHelper> fingerprintHelperProvider;

  public final Provider<LockScreenLifecycleHandler> lockScreenHandlerProvider;

  public final Provider<GoalTimeTracker> goalTimeTrackerProvider;

  public PPLifecycleHandler_Factory(
      Provider<Tracker> trackerProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<LockScreenLifecycleHandler> lockScreenHandlerProvider,
      Provider<GoalTimeTracker> goalTimeTrackerProvider) {
    this.trackerProvider = trackerProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.lockScreenHandlerProvider = lockScreenHandlerProvider;
    this.goalTimeTrackerProvider = goalTimeTrackerProvider;
  }

  @Override
  public PPLifecycleHandler get() {
    // No caching happens here, so each call to get() builds a separate handler.
    return new PPLifecycleHandler(
        trackerProvider.get(),
        fingerprintHelperProvider.get(),
        lockScreenHandlerProvider.get(),
        goalTimeTrackerProvider.get());
  }
}
