/*
 * Hands Dagger the module's merchant reloader on each get, refusing a null one with a
 * NullPointerException.
 */
package com.mellerex.android.pp.ui.bills.component;

import com.mellerex.android.pp.ui.bills.MerchantReloader;

import dagger.internal.Factory;

import java.util.Objects;

public final class BillPaymentModule_ProvideMerchantReloaderFactory
    implements Factory {
  public final BillPaymentModule module;

  public BillPaymentModule_ProvideMerchantReloaderFactory(BillPaymentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    MerchantReloader reloader = module.merchantReloader;
    Objects.requireNonNull(reloader, "Cannot return null from a non-@Nullable @Provides method");
    return reloader;
  }
}
