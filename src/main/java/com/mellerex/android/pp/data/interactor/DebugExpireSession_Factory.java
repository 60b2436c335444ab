package com.mellerex.android.pp.data.interactor;

import dagger.internal.Factory;

public final class DebugExpireSession_Factory implements Factory<DebugExpireSession> {

  /**
   * throw null raises a NullPointerException on every call.
   */
  @Override
  public final DebugExpireSession get() {
    // Always fails; instances are not created through this factory.
    throw null;
  }
}
