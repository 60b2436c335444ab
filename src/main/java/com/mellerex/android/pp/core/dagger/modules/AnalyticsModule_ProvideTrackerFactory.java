/*
 * Wraps the FirebaseAnalytics from its provider in a Tracker, and builds a fresh Tracker on each
 * get call; the module is held only to be null-checked.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTrackerFactory implements Factory {
  public final AnalyticsModule module;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsModule_ProvideTrackerFactory(AnalyticsModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    FirebaseAnalytics analytics = analyticsProvider.get();
    Objects.requireNonNull(module);
    // No null check follows, because a constructor never yields null.
    return new Tracker(analytics);
  }
}
