/*
 * Fills the fragment's four public fields from providers. injectMembers calls get() on each
 * provider and assigns the result directly, in the order mock service, application model, shared
 * preferences and network behaviour. The fragment calls this through its subcomponent at the start
 * of onActivityCreated, before any code that reads these fields.
 */
package com.mellerex.android.pp.ui.mock;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.mock.MockMellerexService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.mock.NetworkBehavior;

public final class MockSettingsFragment_MembersInjector
    implements MembersInjector<MockSettingsFragment> {
  public final Provider<MockMellerexService> mellerexServiceProvider;

  public final Provider<PPApplicationModel> appModelProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<NetworkBehavior> networkBehaviorProvider;

  public MockSettingsFragment_MembersInjector(
      Provider<MockMellerexService> mellerexServiceProvider,
      Provider<PPApplicationModel> appModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NetworkBehavior> networkBehaviorProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.appModelProvider = appModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.networkBehaviorProvider = networkBehaviorProvider;
  }

  @Override
  public final void injectMembers(MockSettingsFragment instance) {
    // A null fragment throws NullPointerException with this message before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection asks the provider again, so whether the fragment shares instances depends on
    // how the providers are scoped.
    instance.mellerexService = mellerexServiceProvider.get();
    instance.appModel = appModelProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.networkBehavior = networkBehaviorProvider.get();
  }
}
