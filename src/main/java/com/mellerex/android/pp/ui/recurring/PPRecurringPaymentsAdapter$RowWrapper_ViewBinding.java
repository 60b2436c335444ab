/*
 * Binds the three views of a recurring payment row into a RowWrapper's fields by view id, and
 * clears them again on unbind.
 */
package com.mellerex.android.pp.ui.recurring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class PPRecurringPaymentsAdapter$RowWrapper_ViewBinding implements Unbinder {
    public PPRecurringPaymentsAdapter.RowWrapper target;

    @UiThread
    public PPRecurringPaymentsAdapter$RowWrapper_ViewBinding(PPRecurringPaymentsAdapter.RowWrapper target, View source) {
        this.target = target;
        // findRequiredView and castView throw if a view id is missing from the row layout or has
        // the wrong type, so a layout change fails at bind time.
        target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
        target.mMerchantName = Utils.castView(Utils.findRequiredView(source, R.id.primary_text, "field 'mMerchantName'"), R.id.primary_text, "field 'mMerchantName'", TextView.class);
        target.mSubText = Utils.castView(Utils.findRequiredView(source, R.id.sub_text, "field 'mSubText'"), R.id.sub_text, "field 'mSubText'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A second unbind finds target null and throws; otherwise the target is dropped first and
        // its view fields are nulled.
        PPRecurringPaymentsAdapter.RowWrapper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImage = null;
            target.mMerchantName = null;
            target.mSubText = null;
            return;
        }
    }
}
