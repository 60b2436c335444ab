/*
 * Binds LockScreenFragment's view and resource fields for ButterKnife. The constructor finds each
 * required view in the inflated layout by id, casts it to the field's type and assigns it. It
 * attaches the three click forwarders, then reads the overlay colour and the two fingerprint
 * timings from the source view's resources. It keeps the target and the three clickable views so
 * that unbind can undo each of these steps.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.PasscodeBubblesView;
import com.mellerex.android.pp.ui.views.keypad.KeypadView;

@SuppressWarnings("WeakerAccess")
public class LockScreenFragment_ViewBinding implements Unbinder {
  public LockScreenFragment target;

  /**
   * Fingerprint icon view, kept so that unbind can detach its click listener.
   */
  public View view2131362071;

  /**
   * Sign-out link view, kept so that unbind can detach its click listener.
   */
  public View view2131362344;

  /**
   * Reset-passcode link view, kept so that unbind can detach its click listener.
   */
  public View view2131362217;

  @UiThread
  public LockScreenFragment_ViewBinding(final LockScreenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, and castView throws if the view
    // found has the wrong type; the string names the field for that error.
    target.passcodeBubblesView = Utils.castView(Utils.findRequiredView(source, R.id.lockScreenPasscodeBubbles, "field 'passcodeBubblesView'"), R.id.lockScreenPasscodeBubbles, "field 'passcodeBubblesView'", PasscodeBubblesView.class);
    target.keypadView = Utils.castView(Utils.findRequiredView(source, R.id.lockScreenKeypad, "field 'keypadView'"), R.id.lockScreenKeypad, "field 'keypadView'", KeypadView.class);
    target.contentScrollView = Utils.castView(Utils.findRequiredView(source, R.id.lockScreenContent, "field 'contentScrollView'"), R.id.lockScreenContent, "field 'contentScrollView'", ScrollView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    // The clickable views are found once and used both for the field and for the listener, so they
    // can be released later.
    view = Utils.findRequiredView(source, R.id.lockScreenFingerprintIcon, "field 'fingerprintIcon' and method 'onClickFingerprintIcon'");
    target.fingerprintIcon = Utils.castView(view, R.id.lockScreenFingerprintIcon, "field 'fingerprintIcon'", ImageView.class);
    view2131362071 = view;
    view.setOnClickListener(new LockScreenFragment_ViewBinding$1(target));
    target.fingerprintErrorLabel = Utils.castView(Utils.findRequiredView(source, R.id.lockScreenFingerprintError, "field 'fingerprintErrorLabel'"), R.id.lockScreenFingerprintError, "field 'fingerprintErrorLabel'", TextView.class);
    target.progressContainer = Utils.castView(Utils.findRequiredView(source, R.id.lockScreenProgressContainer, "field 'progressContainer'"), R.id.lockScreenProgressContainer, "field 'progressContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.lockScreenButtonSignOut, "field 'signOutButton' and method 'onSignOutClick'");
    target.signOutButton = Utils.castView(view, R.id.lockScreenButtonSignOut, "field 'signOutButton'", TextView.class);
    view2131362344 = view;
    view.setOnClickListener(new LockScreenFragment_ViewBinding$2(target));
    view = Utils.findRequiredView(source, R.id.lockScreenButtonResetPasscode, "field 'passcodeResetButton' and method 'onPasscodeResetClick'");
    target.passcodeResetButton = Utils.castView(view, R.id.lockScreenButtonResetPasscode, "field 'passcodeResetButton'", TextView.class);
    view2131362217 = view;
    view.setOnClickListener(new LockScreenFragment_ViewBinding$3(target));
    // The colour and integers come from the inflated view's context, so the layout's own
    // configuration and theme decide them.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.progressOverlayColor = ContextCompat.getColor(context, R.color.activation_container);
    target.successDelayMillis = resources.getInteger(R.integer.fingerprint_success_delay_millis);
    target.errorTimeoutMillis = resources.getInteger(R.integer.fingerprint_error_timeout_millis);
  }

  @Override
  @CallSuper
  public final void unbind() {
    LockScreenFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field on the fragment is set to null here, so fragment code run after
    // onDestroyView must not touch them.
    target.passcodeBubblesView = null;
    target.keypadView = null;
    target.contentScrollView = null;
    target.title = null;
    target.fingerprintIcon = null;
    target.fingerprintErrorLabel = null;
    target.progressContainer = null;
    target.signOutButton = null;
    target.passcodeResetButton = null;

    // Listeners are detached so the views stop forwarding clicks to the fragment.
    view2131362071.setOnClickListener(null);
    view2131362071 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362217.setOnClickListener(null);
    view2131362217 = null;
  }
}
