/*
 * Provides the current merchant's id as a boxed Long, reading the module's merchant on each get.
 */
package com.mellerex.android.pp.ui.bills.component;

import dagger.internal.Factory;

import java.util.Objects;

public final class BillPaymentModule_ProvideMerchantIdFactory implements Factory {
  public final BillPaymentModule module;

  public BillPaymentModule_ProvideMerchantIdFactory(BillPaymentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Long id = module.merchant.id();
    // A null id throws a NullPointerException with this message.
    Objects.requireNonNull(id, "Cannot return null from a non-@Nullable @Provides method");
    return id;
  }
}
