/*
 * Dagger factory for LockScreenLifecycleHandler. Each get() builds a new handler, reading the
 * authentication provider first and then the config provider.
 */
package com.mellerex.android.pp.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockScreenLifecycleHandler_Factory implements Factory<LockScreenLifecycleHandler> {
  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<LockScreenConfig> lockScreenConfigProvider;

  public LockScreenLifecycleHandler_Factory(
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<LockScreenConfig> lockScreenConfigProvider) {
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.lockScreenConfigProvider = lockScreenConfigProvider;
  }

  @Override
  public LockScreenLifecycleHandler get() {
    return new LockScreenLifecycleHandler(userAuthenticationProvider.get(), lockScreenConfigProvider.get());
  }
}
