/*
 * Supplies the fragment's ResourceHelper: injectMembers rejects a null fragment with
 * NullPointerException, then assigns resourceHelper from the provider. The provider is asked again
 * on each call, so each injection gets whatever the provider returns at that time.
 */
package com.mellerex.android.pp.ui.payment.achbank;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPPaymentAchBankBaseFragment_MembersInjector implements MembersInjector<PPPaymentAchBankBaseFragment> {

  public final Provider<ResourceHelper> resourceHelperProvider;

  public PPPaymentAchBankBaseFragment_MembersInjector(
      Provider<ResourceHelper> resourceHelperProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final void injectMembers(PPPaymentAchBankBaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
