/*
 * Supplies the FirebaseAnalytics instance for the Context that its provider gives. Each get call
 * fetches the context, checks the module is present and returns FirebaseAnalytics.getInstance for
 * that context. A null instance is refused.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory {
  public final AnalyticsModule module;

  public final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The context is fetched before the module check, so a failing context provider throws first.
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
    Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
