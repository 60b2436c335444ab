/*
 * Pulls the registration-info views out of an inflated layout into fields of a
 * PPRegisterInfoFragment, and routes taps on the register and back buttons to that fragment's
 * register() and onClickBack(). The constructor binds everything in one pass, and unbind() undoes
 * it exactly once. The target reference is shared between the two: it is non-null only between
 * construction and unbind. Construct on the UI thread after the layout exists, and unbind before
 * the views go away.
 */
package com.mellerex.android.pp.ui.register;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class PPRegisterInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by unbind(), which is how a second unbind() is detected.
     */
    public PPRegisterInfoFragment target;
    /**
     * Kept only so unbind() can detach the click listener it set.
     */
    public View registerButtonView;
    public View backButtonView;

    @UiThread
    public PPRegisterInfoFragment_ViewBinding(final PPRegisterInfoFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not the given class. The quoted string names the field in those error messages, so a
        // layout mismatch fails here rather than later.
        target.mFirstNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.first_name_container, "field 'mFirstNameContainer'"), R.id.first_name_container, "field 'mFirstNameContainer'", TextInputLayout.class);
        target.mFirstNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.first_name_edittext, "field 'mFirstNameEditText'"), R.id.first_name_edittext, "field 'mFirstNameEditText'", ValidationEditText.class);
        target.mLastNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.last_name_container, "field 'mLastNameContainer'"), R.id.last_name_container, "field 'mLastNameContainer'", TextInputLayout.class);
        target.mLastNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.last_name_edittext, "field 'mLastNameEditText'"), R.id.last_name_edittext, "field 'mLastNameEditText'", ValidationEditText.class);
        target.mEmailContainer = Utils.castView(Utils.findRequiredView(source, R.id.email_container, "field 'mEmailContainer'"), R.id.email_container, "field 'mEmailContainer'", TextInputLayout.class);
        target.mEmailEditText = Utils.castView(Utils.findRequiredView(source, R.id.email_edittext, "field 'mEmailEditText'"), R.id.email_edittext, "field 'mEmailEditText'", ValidationEditText.class);
        target.mMessageTextView = Utils.castView(Utils.findRequiredView(source, R.id.msg_textview, "field 'mMessageTextView'"), R.id.msg_textview, "field 'mMessageTextView'", TextView.class);
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        target.mStepper = Utils.castView(Utils.findRequiredView(source, R.id.stepper, "field 'mStepper'"), R.id.stepper, "field 'mStepper'", ViewGroup.class);
        // Stored without a cast, as a plain View.
        target.mFocusConsumingEditText = Utils.findRequiredView(source, R.id.focus_consuming_edittext, "field 'mFocusConsumingEditText'");
        View view = Utils.findRequiredView(source, R.id.register_button, "method 'register'");
        this.registerButtonView = view;
        // The listener captures the final target parameter, so the button holds the fragment until
        // unbind() clears it. The debouncing base class drops further clicks until its posted
        // re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View clicked) {
                target.register();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.back_button, "method 'onClickBack'");
        this.backButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View clicked) {
                target.onClickBack();
            }
        });
        // The same three views are looked up again and put in one list, in the order first name,
        // last name, email. Since findRequiredView throws instead of returning null, the null
        // filter never drops an entry and the list always has three items.
        target.mInputs = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.first_name_edittext, "field 'mInputs'"), R.id.first_name_edittext, "field 'mInputs'", ValidationEditText.class), Utils.castView(Utils.findRequiredView(source, R.id.last_name_edittext, "field 'mInputs'"), R.id.last_name_edittext, "field 'mInputs'", ValidationEditText.class), Utils.castView(Utils.findRequiredView(source, R.id.email_edittext, "field 'mInputs'"), R.id.email_edittext, "field 'mInputs'", ValidationEditText.class));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        PPRegisterInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call hits the check above even if a later step throws.
        this.target = null;
        target.mFirstNameContainer = null;
        target.mFirstNameEditText = null;
        target.mLastNameContainer = null;
        target.mLastNameEditText = null;
        target.mEmailContainer = null;
        target.mEmailEditText = null;
        target.mMessageTextView = null;
        target.mProgressBar = null;
        target.mScrollView = null;
        target.mStepper = null;
        target.mFocusConsumingEditText = null;
        target.mInputs = null;
        // Removing the listener releases the anonymous instance and, with it, the captured
        // fragment.
        this.registerButtonView.setOnClickListener(null);
        this.registerButtonView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
