/*
 * Builds ResourceHelper instances for Dagger injection. Each get() pulls one value from every
 * provider, in constructor order, and calls the constructor, so every call yields a new object.
 * The three SharedPreferences providers share one type and are told apart only by position. That
 * position must match the resource, feature and app-setting parameters of the constructor.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceHelper_Factory implements Factory<ResourceHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<SharedPreferences> resourcePreferencesProvider;

  public final Provider<SharedPreferences> featurePreferencesProvider;

  public final Provider<SharedPreferences> appSettingPreferencesProvider;

  public ResourceHelper_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> resourcePreferencesProvider,
      Provider<SharedPreferences> featurePreferencesProvider,
      Provider<SharedPreferences> appSettingPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.resourcePreferencesProvider = resourcePreferencesProvider;
    this.featurePreferencesProvider = featurePreferencesProvider;
    this.appSettingPreferencesProvider = appSettingPreferencesProvider;
  }

  @Override
  public ResourceHelper get() {
    return new ResourceHelper(
        contextProvider.get(),
        resourcePreferencesProvider.get(),
        featurePreferencesProvider.get(),
        appSettingPreferencesProvider.get());
  }
}
