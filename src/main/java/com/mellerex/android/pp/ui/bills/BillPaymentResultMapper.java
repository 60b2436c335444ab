/*
 * Has no usable instances: its only constructor always throws AssertionError.
 */
package com.mellerex.android.pp.ui.bills;

final class BillPaymentResultMapper {
  public BillPaymentResultMapper() {
    throw new AssertionError("Non-instantiable");
  }
}
