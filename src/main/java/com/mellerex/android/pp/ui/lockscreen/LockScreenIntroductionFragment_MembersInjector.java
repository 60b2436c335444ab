/*
 * Fills the fragment's injected helper field by calling the provider's get() on each injection; a
 * null fragment fails with NullPointerException before the provider is used.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LockScreenIntroductionFragment_MembersInjector implements MembersInjector<LockScreenIntroductionFragment> {
  public final Provider<FingerprintHelper> fingerprintHelperProvider;

  public LockScreenIntroductionFragment_MembersInjector(Provider<FingerprintHelper> fingerprintHelperProvider) {
    this.fingerprintHelperProvider = fingerprintHelperProvider;
  }

  @Override
  public void injectMembers(LockScreenIntroductionFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.fingerprintHelper = fingerprintHelperProvider.get();
  }
}
