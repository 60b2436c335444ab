/*
 * Builds BillPaymentResourceHelper instances for Dagger from a merchant provider and a resource
 * helper provider.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPaymentResourceHelper_Factory implements Factory<BillPaymentResourceHelper> {
  public final Provider<Merchant> merchantProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public BillPaymentResourceHelper_Factory(Provider<Merchant> merchantProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.merchantProvider = merchantProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final BillPaymentResourceHelper get() {
    // Each get reads both providers again, merchant first, and returns a new helper, so nothing is
    // cached here.
    return new BillPaymentResourceHelper(merchantProvider.get(), resourceHelperProvider.get());
  }
}
