/*
 * Connects the fragment's thirteen view fields to views under an inflated layout and clears them
 * again. The constructor looks up each id under the given root and assigns the result to the
 * matching field of target. Where the field needs a specific class, the lookup also checks the
 * view's type. The quoted field description is what ButterKnife's Utils uses to name the field
 * when a required view cannot be bound.
 */
package com.mellerex.android.pp.ui.payment.achbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class PPPaymentAchBankBaseFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  public PPPaymentAchBankBaseFragment target;

  @UiThread
  public PPPaymentAchBankBaseFragment_ViewBinding(PPPaymentAchBankBaseFragment target,
      View source) {
    this.target = target;

    target.mBankNameTitle = Utils.findRequiredViewAsType(source, R.id.pp_payment_method_add_bank_title, "field 'mBankNameTitle'", TextView.class);
    // mNumberFieldLayout is declared as a plain View, so no type check is needed for it.
    target.mNumberFieldLayout = Utils.findRequiredView(source, R.id.method_fields_layout, "field 'mNumberFieldLayout'");
    target.mRoutingNumberContainer = Utils.findRequiredViewAsType(source, R.id.banknumber_layout, "field 'mRoutingNumberContainer'", TextInputLayout.class);
    target.mRoutingNumber = Utils.findRequiredViewAsType(source, R.id.pp_payment_method_add_bank_number, "field 'mRoutingNumber'", ValidationEditText.class);
    target.mAccountNumberContainer = Utils.findRequiredViewAsType(source, R.id.pp_banking_account_number_layout, "field 'mAccountNumberContainer'", TextInputLayout.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.pp_banking_detail_account_number_value, "field 'mAccountNumber'", ValidationEditText.class);
    target.mAccountTypeContainer = Utils.findRequiredViewAsType(source, R.id.pp_banking_account_type_layout, "field 'mAccountTypeContainer'", TextInputLayout.class);
    target.mAccountType = Utils.findRequiredViewAsType(source, R.id.account_type_value, "field 'mAccountType'", ValidationEditText.class);
    target.mHelpTextView = Utils.findRequiredViewAsType(source, R.id.method_help, "field 'mHelpTextView'", TextView.class);
    target.mInfoButton = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoButton'", ImageView.class);
    target.mNicknameContainer = Utils.findRequiredViewAsType(source, R.id.payment_method_name_layout, "field 'mNicknameContainer'", TextInputLayout.class);
    target.mNicknameEditText = Utils.findRequiredViewAsType(source, R.id.payment_method_name, "field 'mNicknameEditText'", ValidationEditText.class);
    target.mNicknameHint = Utils.findRequiredViewAsType(source, R.id.payment_method_name_hint, "field 'mNicknameHint'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PPPaymentAchBankBaseFragment target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a later unbind cannot reach the
    // fragment.
    this.target = null;

    // Nulling every view field stops the fragment from holding views after its layout is gone.
    target.mBankNameTitle = null;
    target.mNumberFieldLayout = null;
    target.mRoutingNumberContainer = null;
    target.mRoutingNumber = null;
    target.mAccountNumberContainer = null;
    target.mAccountNumber = null;
    target.mAccountTypeContainer = null;
    target.mAccountType = null;
    target.mHelpTextView = null;
    target.mInfoButton = null;
    target.mNicknameContainer = null;
    target.mNicknameEditText = null;
    target.mNicknameHint = null;
  }
}
