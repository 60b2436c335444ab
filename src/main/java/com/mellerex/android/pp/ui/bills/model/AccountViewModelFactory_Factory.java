/*
 * Supplies AccountViewModelFactory instances for dependency injection: on each call, get takes a
 * merchant and a resource helper from their providers and passes them to a new factory.
 */
package com.mellerex.android.pp.ui.bills.model;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.ui.bills.BillPaymentResourceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModelFactory_Factory implements Factory {
  public final Provider<Merchant> merchantProvider;

  public final Provider<BillPaymentResourceHelper> resourceHelperProvider;

  public AccountViewModelFactory_Factory(
      Provider<Merchant> merchantProvider,
      Provider<BillPaymentResourceHelper> resourceHelperProvider) {
    this.merchantProvider = merchantProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final Object get() {
    // Each get builds a fresh factory; nothing is cached here.
    return new AccountViewModelFactory(merchantProvider.get(), resourceHelperProvider.get());
  }
}
