/*
 * Connects a VerifyConfirmationCodeBaseFragment to an inflated layout. The constructor finds eight
 * views by id, stores seven of them in the fragment's fields and attaches click listeners for the
 * back and next buttons. unbind reverses all of this, clearing the fragment's fields and removing
 * those listeners. A single binding can be unbound only once.
 */
package com.mellerex.android.pp.ui.register;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.DescriptiveTextInputLayout;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class VerifyConfirmationCodeBaseFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks the binding as already unbound.
     */
    public VerifyConfirmationCodeBaseFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    public View backButtonView;
    public View validateButtonView;

    @UiThread
    public VerifyConfirmationCodeBaseFragment_ViewBinding(final VerifyConfirmationCodeBaseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout and castView fails when
        // the view has the wrong type, so a layout mismatch surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.verification_code_container, "field 'mVerificationCodeContainer'");
        target.mVerificationCodeContainer = Utils.castView(view, R.id.verification_code_container, "field 'mVerificationCodeContainer'", DescriptiveTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.verification_code, "field 'mVericationCodeEditText'");
        target.mVericationCodeEditText = Utils.castView(view, R.id.verification_code, "field 'mVericationCodeEditText'", ValidationEditText.class);
        view = Utils.findRequiredView(source, R.id.sub_title, "field 'mTopMessageTextView'");
        target.mTopMessageTextView = Utils.castView(view, R.id.sub_title, "field 'mTopMessageTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = Utils.castView(view, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
        target.mScrollView = Utils.castView(view, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.stepper, "field 'mStepper'");
        target.mStepper = Utils.castView(view, R.id.stepper, "field 'mStepper'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClickBack'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
        backButtonView = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a
        // double tap does not run onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickBack();
            }
        });
        // next_button has no field in the fragment; only its view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.next_button, "method 'validate'");
        validateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.validate();
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        VerifyConfirmationCodeBaseFragment target = this.target;
        // A second unbind throws here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every bound field leaves the fragment holding no views after its view is
        // destroyed.
        target.mVerificationCodeContainer = null;
        target.mVericationCodeEditText = null;
        target.mTopMessageTextView = null;
        target.mProgressBar = null;
        target.mScrollView = null;
        target.mStepper = null;
        target.backButton = null;
        // Removing the listeners stops the button views from keeping the fragment reachable
        // through the anonymous listeners.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        validateButtonView.setOnClickListener(null);
        validateButtonView = null;
    }
}
