/*
 * Returns the module's merchant as it stands at each get. Because the field is mutable, a merchant
 * assigned to the module later is what the next get returns.
 */
package com.mellerex.android.pp.ui.bills.component;

import com.mellerex.android.pp.data.model.Merchant;

import dagger.internal.Factory;

import java.util.Objects;

public final class BillPaymentModule_ProvideMerchantFactory implements Factory {
  public final BillPaymentModule module;

  public BillPaymentModule_ProvideMerchantFactory(BillPaymentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Merchant merchant = module.merchant;
    // A null merchant throws a NullPointerException carrying this message.
    Objects.requireNonNull(merchant, "Cannot return null from a non-@Nullable @Provides method");
    return merchant;
  }
}
