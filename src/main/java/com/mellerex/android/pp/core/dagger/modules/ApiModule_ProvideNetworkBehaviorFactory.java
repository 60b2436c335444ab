/*
 * Creates a fresh Retrofit NetworkBehavior and sets its failure percent, variance percent and
 * delay from values that MockNetworkBehavior reads out of the supplied SharedPreferences. The
 * delay is taken in milliseconds, so a stored delay of 2000 gives a two-second base delay.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.SharedPreferences;

import com.mellerex.android.pp.ui.mock.MockNetworkBehavior;

import dagger.internal.Factory;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import retrofit2.mock.NetworkBehavior;

public final class ApiModule_ProvideNetworkBehaviorFactory implements Factory {
  public final ApiModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public ApiModule_ProvideNetworkBehaviorFactory(ApiModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    SharedPreferences preferences = preferencesProvider.get();
    Objects.requireNonNull(module);
    // Configure the mock network from the stored preferences
    NetworkBehavior behavior = NetworkBehavior.create();
    // NetworkBehavior throws IllegalArgumentException for a failure or variance percent outside 0
    // to 100 and for a negative delay, so stored values must stay in those ranges.
    behavior.setFailurePercent(MockNetworkBehavior.readValue(preferences, MockNetworkBehavior.failurePercent).intValue());
    behavior.setVariancePercent(MockNetworkBehavior.readValue(preferences, MockNetworkBehavior.variancePercent).intValue());
    behavior.setDelay(MockNetworkBehavior.readValue(preferences, MockNetworkBehavior.delay).longValue(), TimeUnit.MILLISECONDS);
    return behavior;
  }
}
