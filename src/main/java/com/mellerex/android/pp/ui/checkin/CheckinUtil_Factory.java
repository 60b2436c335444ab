/*
 * Dagger factory for CheckinUtil: get() takes a Context and a CheckinWithResources from its two
 * providers and passes them to the constructor. Each call to get() builds a new CheckinUtil, and
 * both providers are asked again on every call.
 */
package com.mellerex.android.pp.ui.checkin;

import android.content.Context;

import com.mellerex.android.pp.data.interactor.device.CheckinWithResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinUtil_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<CheckinWithResources> checkinWithResourcesProvider;

  public CheckinUtil_Factory(Provider<Context> contextProvider,
      Provider<CheckinWithResources> checkinWithResourcesProvider) {
    this.contextProvider = contextProvider;
    this.checkinWithResourcesProvider = checkinWithResourcesProvider;
  }

  @Override
  public final Object get() {
    return new CheckinUtil(contextProvider.get(), checkinWithResourcesProvider.get());
  }
}
