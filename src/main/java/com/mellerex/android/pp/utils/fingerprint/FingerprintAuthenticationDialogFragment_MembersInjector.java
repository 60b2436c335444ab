/*
 * Fills the four injected fields of FingerprintAuthenticationDialogFragment, one Dagger provider
 * per field.
 */
package com.mellerex.android.pp.utils.fingerprint;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintAuthenticationDialogFragment_MembersInjector implements MembersInjector<FingerprintAuthenticationDialogFragment> {
  public final Provider<AppModelEventBus> eventBusProvider;
  public final Provider<FingerprintPromptPreferences> preferencesProvider;
  public final Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> uiHelperBuilderProvider;
  public final Provider<ResourceHelper> resourceHelperProvider;

  public FingerprintAuthenticationDialogFragment_MembersInjector(Provider<AppModelEventBus> eventBusProvider, Provider<FingerprintPromptPreferences> preferencesProvider, Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> uiHelperBuilderProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.uiHelperBuilderProvider = uiHelperBuilderProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  /**
   * Each call asks every provider again with get, so each provider's scope decides whether the
   * fragment receives shared or fresh objects. A null fragment is rejected with
   * NullPointerException before any field is touched.
   */
  @Override public void injectMembers(FingerprintAuthenticationDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.uiHelperBuilder = uiHelperBuilderProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
