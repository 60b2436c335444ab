/*
 * Supplies a fragment's resourceHelper from a Provider. injectMembers rejects a null instance with
 * a NullPointerException, then stores the provider's get() result in the public field. Each
 * injection calls get() again.
 */
package com.mellerex.android.pp.ui.payment.nzbank;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PPPaymentNZBankBaseFragment_MembersInjector implements MembersInjector<PPPaymentNZBankBaseFragment> {
  public final Provider<ResourceHelper> resourceHelperProvider;

  public PPPaymentNZBankBaseFragment_MembersInjector(
      Provider<ResourceHelper> resourceHelperProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final void injectMembers(PPPaymentNZBankBaseFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
