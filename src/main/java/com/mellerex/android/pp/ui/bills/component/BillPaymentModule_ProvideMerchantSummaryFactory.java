/*
 * Hands Dagger the module's merchant summary on each get, refusing a null one with a
 * NullPointerException.
 */
package com.mellerex.android.pp.ui.bills.component;

import com.mellerex.android.pp.ui.bills.model.MerchantSummary;

import dagger.internal.Factory;

import java.util.Objects;

public final class BillPaymentModule_ProvideMerchantSummaryFactory
    implements Factory {
  public final BillPaymentModule module;

  public BillPaymentModule_ProvideMerchantSummaryFactory(BillPaymentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    MerchantSummary summary = module.merchantSummary;
    Objects.requireNonNull(summary, "Cannot return null from a non-@Nullable @Provides method");
    return summary;
  }
}
