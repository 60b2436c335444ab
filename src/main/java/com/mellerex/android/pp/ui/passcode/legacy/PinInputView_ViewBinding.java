/*
 * ButterKnife binding for PinInputView. The constructor looks up each required view by id in the
 * source view, casts it to the field's type and stores it on the target. unbind clears those
 * fields again and can succeed only once per binding.
 */
package com.mellerex.android.pp.ui.passcode.legacy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class PinInputView_ViewBinding implements Unbinder {
    public PinInputView target;

    @UiThread
    public PinInputView_ViewBinding(PinInputView target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and castView throws if the view is not an
        // EditText. The quoted field name is used in those error messages.
        target.pinInput = Utils.castView(Utils.findRequiredView(source, R.id.pin_input, "field 'pinInput'"), R.id.pin_input, "field 'pinInput'", EditText.class);
        // The list keeps id order from 1 to 4, so index i in the text watcher is digit i+1.
        target.pinDigits = Utils.listFilteringNull(new ImageView[]{
                Utils.castView(Utils.findRequiredView(source, R.id.pin_digit_1, "field 'pinDigits'"), R.id.pin_digit_1, "field 'pinDigits'", ImageView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.pin_digit_2, "field 'pinDigits'"), R.id.pin_digit_2, "field 'pinDigits'", ImageView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.pin_digit_3, "field 'pinDigits'"), R.id.pin_digit_3, "field 'pinDigits'", ImageView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.pin_digit_4, "field 'pinDigits'"), R.id.pin_digit_4, "field 'pinDigits'", ImageView.class)
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        PinInputView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.pinInput = null;
        target.pinDigits = null;
    }
}
