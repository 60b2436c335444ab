/*
 * Dagger members injector for SecurityPreferencesFragment. It is built with one provider for each
 * of the fragment's four @Inject fields. injectMembers copies a fresh value from each provider
 * into the given fragment. No base-class members are injected here.
 */
package com.mellerex.android.pp.ui.security;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityPreferencesFragment_MembersInjector
    implements MembersInjector<SecurityPreferencesFragment> {
  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<AppModelEventBus> eventBusProvider;

  public final Provider<FingerprintHelper> fingerprintHelperProvider;

  public SecurityPreferencesFragment_MembersInjector(
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<AppModelEventBus> eventBusProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider) {
    this.applicationModelProvider = applicationModelProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
  }

  @Override
  public void injectMembers(SecurityPreferencesFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is resolved at the time of injection, in declaration order.
    instance.applicationModel = applicationModelProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fingerprintHelper = fingerprintHelperProvider.get();
  }
}
