/*
 * Passes each checked change of the autopay switch to onAutopayToggle on the held fragment,
 * keeping only the new state and dropping the button.
 */
package com.mellerex.android.pp.ui.bills;

import android.widget.CompoundButton;

class BillPaymentFragment_ViewBinding$1 implements CompoundButton.OnCheckedChangeListener {
    public final BillPaymentFragment target;

    public BillPaymentFragment_ViewBinding$1(BillPaymentFragment billPaymentFragment) {
        this.target = billPaymentFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.target.onAutopayToggle(isChecked);
    }
}
