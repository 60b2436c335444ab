/*
 * Dagger factory for LockScreenAnalytics. Each get builds a new instance from the current tracker
 * and goal time tracker providers, then runs the members injector on it before returning. Nothing
 * is cached here.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockScreenAnalytics_Factory implements Factory<LockScreenAnalytics> {
  public final MembersInjector<LockScreenAnalytics> membersInjector;

  public final Provider<Tracker> trackerProvider;

  public final Provider<GoalTimeTracker> goalTimeTrackerProvider;

  public LockScreenAnalytics_Factory(
      MembersInjector<LockScreenAnalytics> membersInjector, Provider<Tracker> trackerProvider, 
      Provider<GoalTimeTracker> goalTimeTrackerProvider) {  
    this.membersInjector = membersInjector;
    this.trackerProvider = trackerProvider;
    this.goalTimeTrackerProvider = goalTimeTrackerProvider;
  }

  @Override
  public LockScreenAnalytics get() {
    MembersInjector<LockScreenAnalytics> membersInjector = this.membersInjector;
    LockScreenAnalytics analytics = new LockScreenAnalytics(trackerProvider.get(), goalTimeTrackerProvider.get());
    // Field injection runs after construction, so injected members are set only once the
    // constructor has finished.
    membersInjector.injectMembers(analytics);
    return analytics;
  }
}
