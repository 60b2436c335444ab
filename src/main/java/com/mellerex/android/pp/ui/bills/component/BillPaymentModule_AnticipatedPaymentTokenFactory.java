/*
 * Gives Dagger the module's anticipated payment token, read on each get and possibly null.
 */
package com.mellerex.android.pp.ui.bills.component;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

public final class BillPaymentModule_AnticipatedPaymentTokenFactory implements Factory {
  public final BillPaymentModule module;

  public BillPaymentModule_AnticipatedPaymentTokenFactory(BillPaymentModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public final Object get() {
    return module.anticipatedPaymentToken;
  }
}
