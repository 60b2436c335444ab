/*
 * Dagger factory that builds a new LocationRetriever on each get(), taking the event bus from its
 * provider at that moment.
 */
package com.mellerex.android.pp.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRetriever_Factory implements Factory<LocationRetriever> {

  public final Provider<AppModelEventBus> eventBusProvider;

  public LocationRetriever_Factory(Provider<AppModelEventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LocationRetriever get() {
    return new LocationRetriever(eventBusProvider.get());
  }
}
