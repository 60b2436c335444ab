/*
 * Defers reading a bill payment string until call is invoked, through the Func0 interface.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.AppResources;

import renlalio.option.function.Func0;

/**
 * Supplies a bill payment string from the resource helper; the kind selects which one.
 */
public final class PaymentDescriptionSupplier implements Func0 {
  public final int kind;
  public final BillPaymentResourceHelper helper;

  public PaymentDescriptionSupplier(BillPaymentResourceHelper helper, int kind) {
    this.kind = kind;
    this.helper = helper;
  }

  @Override
  public final Object call() {
    // Kind 0 gives the autopay confirmation text with the merchant name filled in; every other
    // kind, such as 1 or -1, gives the generic something-went-wrong string.
    switch (kind) {
      case 0:
        return helper.resourceHelper.formatWithMerchantName(
            AppResources.PAYMENT_CONFIRM_ENABLE_AUTOPAY_DESCRIPTION_FORMAT, helper.merchant.name());
      default:
        return helper.resourceHelper.getString(R.string.something_went_wrong);
    }
  }
}
