/*
 * ButterKnife view binding for PasscodeConfirmFragment: it binds the required pin_view to
 * mPinInputView. findRequiredView fails if the view is missing, and castView fails if it is not a
 * PinInputView.
 */
package com.mellerex.android.pp.ui.login.passcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;

public class PasscodeConfirmFragment_ViewBinding implements Unbinder {
  public PasscodeConfirmFragment target;

  @UiThread
  public PasscodeConfirmFragment_ViewBinding(PasscodeConfirmFragment target, View source) {
    this.target = target;

    target.mPinInputView = Utils.castView(Utils.findRequiredView(source, R.id.pin_view, "field 'mPinInputView'"), R.id.pin_view, "field 'mPinInputView'", PinInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasscodeConfirmFragment target = this.target;
    // unbind can be called only once: the target is cleared here, so a second call throws instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinInputView = null;
  }
}
