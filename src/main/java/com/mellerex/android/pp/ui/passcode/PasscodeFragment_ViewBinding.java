/*
 * Wires five @BindView fields of PasscodeFragment to children of its inflated layout, and sets
 * them back to null on unbind. PasscodeFragment binds in onCreateView, so the fields are usable
 * only from then until unbind. Methods such as showProgress, hideProgress and clearPasscode depend
 * on them.
 */
package com.mellerex.android.pp.ui.passcode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;

public class PasscodeFragment_ViewBinding implements Unbinder {
    public PasscodeFragment target;

    @UiThread
    public PasscodeFragment_ViewBinding(PasscodeFragment passcodeFragment, View view) {
        this.target = passcodeFragment;
        // Each required lookup throws if its id is missing from the layout, and each cast throws
        // if the child has the wrong type; both messages name the field.
        passcodeFragment.pinInputView = Utils.castView(Utils.findRequiredView(view, R.id.verify_passcode_fragment_pin_input, "field 'pinInputView'"), R.id.verify_passcode_fragment_pin_input, "field 'pinInputView'", PinInputView.class);
        // progress is declared as a plain View, so no type check is needed.
        passcodeFragment.progress = Utils.findRequiredView(view, R.id.verify_passcode_fragment_progress, "field 'progress'");
        passcodeFragment.titleLabel = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'titleLabel'"), R.id.title, "field 'titleLabel'", TextView.class);
        passcodeFragment.descriptionLabel = Utils.castView(Utils.findRequiredView(view, R.id.verify_passcode_fragment_description_label, "field 'descriptionLabel'"), R.id.verify_passcode_fragment_description_label, "field 'descriptionLabel'", TextView.class);
        passcodeFragment.forgotPasswordLabel = Utils.castView(Utils.findRequiredView(view, R.id.verify_passcode_fragment_forgot_password_label, "field 'forgotPasswordLabel'"), R.id.verify_passcode_fragment_forgot_password_label, "field 'forgotPasswordLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        PasscodeFragment passcodeFragment = this.target;
        if (passcodeFragment == null) {
            // A second unbind fails here, because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        passcodeFragment.pinInputView = null;
        passcodeFragment.progress = null;
        passcodeFragment.titleLabel = null;
        passcodeFragment.descriptionLabel = null;
        // After this, fragment methods that touch these views throw NullPointerException until the
        // fragment binds again.
        passcodeFragment.forgotPasswordLabel = null;
    }
}
