package com.mellerex.android.pp.data.interactor;

import dagger.internal.Factory;

public final class CustomerProfile_Factory implements Factory<CustomerProfile> {

  /**
   * throw null raises a NullPointerException on every call.
   */
  @Override
  public final CustomerProfile get() {
    // Always fails; instances are not created through this factory.
    throw null;
  }
}
