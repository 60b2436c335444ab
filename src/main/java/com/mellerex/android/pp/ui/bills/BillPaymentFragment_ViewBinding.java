/*
 * Binds the fragment's autopay and bill views from an inflated layout and attaches the switch
 * listener; unbind reverses both. The constructor looks up each required id under the given root
 * and casts it to the field's type, and a missing or wrong-typed view throws with the field name
 * in its message. The switch view is also kept here, so unbind can detach its listener after the
 * fragment's field has been cleared.
 */
package com.mellerex.android.pp.ui.bills;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.bills.view.BillView;

public class BillPaymentFragment_ViewBinding implements Unbinder {
    public BillPaymentFragment target;
    public View autopayToggleView;

    @UiThread
    public BillPaymentFragment_ViewBinding(final BillPaymentFragment billPaymentFragment, View view) {
        this.target = billPaymentFragment;
        billPaymentFragment.autopayToggleContainer = Utils.castView(Utils.findRequiredView(view, R.id.autopay_toggle_container, "field 'autopayToggleContainer'"), R.id.autopay_toggle_container, "field 'autopayToggleContainer'", ViewGroup.class);
        // The switch is looked up once and used for both the field and the listener, which passes
        // changes on to onAutopayToggle.
        View toggleView = Utils.findRequiredView(view, R.id.autopay_toggle, "field 'autopayToggle' and method 'onAutopayToggle'");
        billPaymentFragment.autopayToggle = Utils.castView(toggleView, R.id.autopay_toggle, "field 'autopayToggle'", Switch.class);
        this.autopayToggleView = toggleView;
        ((CompoundButton) toggleView).setOnCheckedChangeListener(new BillPaymentFragment_ViewBinding$1(billPaymentFragment));
        billPaymentFragment.autopayToggleTitle = Utils.castView(Utils.findRequiredView(view, R.id.autopay_toggle_title, "field 'autopayToggleTitle'"), R.id.autopay_toggle_title, "field 'autopayToggleTitle'", TextView.class);
        billPaymentFragment.autopayToggleDescription = Utils.castView(Utils.findRequiredView(view, R.id.autopay_toggle_description, "field 'autopayToggleDescription'"), R.id.autopay_toggle_description, "field 'autopayToggleDescription'", TextView.class);
        // The overlay stays a plain View, so it needs no cast.
        billPaymentFragment.autopayDisabledOverlay = Utils.findRequiredView(view, R.id.autopay_disabled_overlay, "field 'autopayDisabledOverlay'");
        billPaymentFragment.billView = Utils.castView(Utils.findRequiredView(view, R.id.bill_view, "field 'billView'"), R.id.bill_view, "field 'billView'", BillView.class);
        billPaymentFragment.billReferenceNumber = Utils.castView(Utils.findRequiredView(view, R.id.bill_reference_number, "field 'billReferenceNumber'"), R.id.bill_reference_number, "field 'billReferenceNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Clearing target first means a second call finds it null and throws IllegalStateException
        // instead of unbinding twice.
        BillPaymentFragment billPaymentFragment = this.target;
        if (billPaymentFragment != null) {
            this.target = null;
            billPaymentFragment.autopayToggleContainer = null;
            billPaymentFragment.autopayToggle = null;
            billPaymentFragment.autopayToggleTitle = null;
            billPaymentFragment.autopayToggleDescription = null;
            billPaymentFragment.autopayDisabledOverlay = null;
            billPaymentFragment.billView = null;
            billPaymentFragment.billReferenceNumber = null;
            ((CompoundButton) this.autopayToggleView).setOnCheckedChangeListener(null);
            this.autopayToggleView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
