/*
 * ButterKnife binding for PPPasscodeCreateFragment. It finds pin_input_view in the inflated
 * layout, casts it to PinInputView and stores it in the fragment. unbind() clears that field.
 */
package com.mellerex.android.pp.ui.login.passcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;

/**
* Binds the views of a {@link PPPasscodeCreateFragment}
*/
public class PPPasscodeCreateFragment_ViewBinding implements Unbinder {
  public PPPasscodeCreateFragment target;

  @UiThread
  public PPPasscodeCreateFragment_ViewBinding(PPPasscodeCreateFragment target, View view) {
    this.target = target;

    // findRequiredView fails when the ID is missing from the layout, and castView fails when the
    // view is not a PinInputView.
    target.pinInputView = Utils.castView(
        Utils.findRequiredView(view, R.id.pin_input_view, "field 'pinInputView'"), R.id.pin_input_view, "field 'pinInputView'", PinInputView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PPPasscodeCreateFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinInputView = null;
  }
}
