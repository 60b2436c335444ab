/*
 * Supplies PPPaymentCCNicknameFragment with its ResourceHelper. injectMembers rejects a null
 * fragment with NullPointerException. Otherwise it assigns a value from the provider held since
 * construction to the public resourceHelper field, asking the provider again on every call.
 */
package com.mellerex.android.pp.ui.payment.cc;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPPaymentCCNicknameFragment_MembersInjector
    implements MembersInjector<PPPaymentCCNicknameFragment> {
  public final Provider<ResourceHelper> resourceHelperProvider;

  public PPPaymentCCNicknameFragment_MembersInjector(Provider<ResourceHelper> resourceHelperProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final void injectMembers(PPPaymentCCNicknameFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
