/*
 * Debounced click listener that the binding attaches to the date picker's positive button; it
 * casts the clicked view to Button, throwing if it is not one, and forwards it to
 * onDialogButtonClick.
 */
package com.mellerex.android.pp.ui.bills;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class BillPaymentDatePickerFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final BillPaymentDatePickerFragment fragment;

  public BillPaymentDatePickerFragment_ViewBinding$2(BillPaymentDatePickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDialogButtonClick(Utils.castParam(view, "doClick", 0, "onDialogButtonClick", 0, Button.class));
  }
}
