/*
 * Connects a nickname screen to three views in its inflated layout and later releases them. The
 * constructor finds each required view by id, casts it to the widget type the field expects, and
 * stores it on the target. unbind clears the target reference first and then each field. The
 * constructor must therefore run before unbind, and unbind works only once.
 */
package com.mellerex.android.pp.ui.payment.cc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class PPPaymentCCNicknameFragment_ViewBinding implements Unbinder {
  public PPPaymentCCNicknameFragment target;

  @UiThread
  public PPPaymentCCNicknameFragment_ViewBinding(PPPaymentCCNicknameFragment target, View source) {
    this.target = target;

    // Utils.findRequiredView throws IllegalStateException when the id is absent from source, and
    // castView throws it when the view has another type. The quoted field name is used in that
    // error message.
    target.mNicknameContainer = Utils.castView(Utils.findRequiredView(source, R.id.fragment_cc_nickname_container, "field 'mNicknameContainer'"), R.id.fragment_cc_nickname_container, "field 'mNicknameContainer'", TextInputLayout.class);
    target.mNickname = Utils.castView(Utils.findRequiredView(source, R.id.fragment_cc_nickname, "field 'mNickname'"), R.id.fragment_cc_nickname, "field 'mNickname'", ValidationEditText.class);
    target.mNicknameHint = Utils.castView(Utils.findRequiredView(source, R.id.payment_nn_hint, "field 'mNicknameHint'"), R.id.payment_nn_hint, "field 'mNicknameHint'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PPPaymentCCNicknameFragment target = this.target;
    // The target reference marks whether bindings are live, so a second unbind fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameContainer = null;
    target.mNickname = null;
    target.mNicknameHint = null;
  }
}
