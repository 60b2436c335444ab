/*
 * Fills a PPApplication's injected fields from providers. The constructor keeps one Provider per
 * dependency, and injectMembers asks each provider for a value and assigns it to the matching
 * field of the given instance. Every call to injectMembers queries all the providers again, so
 * whether instances are shared is decided by the providers, not here.
 */
package com.mellerex.android.pp.core;

import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.TypefaceCache;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import dagger.MembersInjector;

import java.net.Proxy;

import javax.inject.Provider;

public final class PPApplication_MembersInjector implements MembersInjector<PPApplication> {
  /**
   * Each provider is kept as given and only queried when injectMembers runs.
   */
  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<ShortcutUtils> shortcutUtilsProvider;

  public final Provider<Proxy> proxyProvider;

  public final Provider<Tracker> trackerProvider;

  public final Provider<PPLifecycleHandler> lifecycleHandlerProvider;

  public final Provider<Boolean> flagProvider;

  public final Provider<TypefaceCache> typefaceCacheProvider;

  public final Provider<GoalTimeTracker> goalTimeTrackerProvider;

  public PPApplication_MembersInjector(
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<ShortcutUtils> shortcutUtilsProvider,
      Provider<Proxy> proxyProvider,
      Provider<Tracker> trackerProvider,
      Provider<PPLifecycleHandler> lifecycleHandlerProvider,
      Provider<Boolean> flagProvider,
      Provider<TypefaceCache> typefaceCacheProvider,
      Provider<GoalTimeTracker> goalTimeTrackerProvider) {
    this.applicationModelProvider = applicationModelProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.shortcutUtilsProvider = shortcutUtilsProvider;
    this.proxyProvider = proxyProvider;
    this.trackerProvider = trackerProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    this.flagProvider = flagProvider;
    this.typefaceCacheProvider = typefaceCacheProvider;
    this.goalTimeTrackerProvider = goalTimeTrackerProvider;
  }

  @Override
  public void injectMembers(PPApplication instance) {
    // A null target is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order, so a provider that throws leaves every later field unset.
    instance.model2 = applicationModelProvider.get();
    instance.userAuthentication = userAuthenticationProvider.get();
    instance.shortcutUtils = shortcutUtilsProvider.get();
    proxyProvider.get();
    instance.tracker = trackerProvider.get();
    instance.lifecycleHandler = lifecycleHandlerProvider.get();
    flagProvider.get().booleanValue();
    instance.typefaceCache = typefaceCacheProvider.get();
    instance.goalTimeTracker = goalTimeTrackerProvider.get();
  }
}
