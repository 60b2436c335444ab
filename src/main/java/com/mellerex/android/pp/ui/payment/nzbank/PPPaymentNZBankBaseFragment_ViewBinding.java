/*
 * Connects an NZ bank fragment to thirteen views in its inflated layout and later releases them.
 * The constructor looks up each required view by id, casts it when the field has a narrower type,
 * and stores it on the target. unbind clears the target reference and then all thirteen fields, so
 * it works only once and must follow the constructor.
 */
package com.mellerex.android.pp.ui.payment.nzbank;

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

public class PPPaymentNZBankBaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind relies on this to detect a repeated call.
   */
  public PPPaymentNZBankBaseFragment target;

  @UiThread
  public PPPaymentNZBankBaseFragment_ViewBinding(PPPaymentNZBankBaseFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException, and the message names
    // the field.
    target.mBankType = Utils.castView(Utils.findRequiredView(source, R.id.payment_nz_bank, "field 'mBankType'"), R.id.payment_nz_bank, "field 'mBankType'", ImageView.class);
    // The field is typed as View, so no cast is needed.
    target.mNumberFieldLayout = Utils.findRequiredView(source, R.id.fragment_nz_payment_account_numbers_layout, "field 'mNumberFieldLayout'");
    target.mNumberField1 = Utils.castView(Utils.findRequiredView(source, R.id.number_field_1, "field 'mNumberField1'"), R.id.number_field_1, "field 'mNumberField1'", ValidationEditText.class);
    target.mNumberField2 = Utils.castView(Utils.findRequiredView(source, R.id.number_field_2, "field 'mNumberField2'"), R.id.number_field_2, "field 'mNumberField2'", ValidationEditText.class);
    target.mNumberField3 = Utils.castView(Utils.findRequiredView(source, R.id.number_field_3, "field 'mNumberField3'"), R.id.number_field_3, "field 'mNumberField3'", ValidationEditText.class);
    target.mNumberField4 = Utils.castView(Utils.findRequiredView(source, R.id.number_field_4, "field 'mNumberField4'"), R.id.number_field_4, "field 'mNumberField4'", ValidationEditText.class);
    target.mAccountNumberErrorFooter = Utils.castView(Utils.findRequiredView(source, R.id.fragment_nz_bank_account_error_footer, "field 'mAccountNumberErrorFooter'"), R.id.fragment_nz_bank_account_error_footer, "field 'mAccountNumberErrorFooter'", TextView.class);
    target.mHelpTextView = Utils.castView(Utils.findRequiredView(source, R.id.payment_help_text, "field 'mHelpTextView'"), R.id.payment_help_text, "field 'mHelpTextView'", TextView.class);
    target.mAccountNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.payment_account_name_container, "field 'mAccountNameContainer'"), R.id.payment_account_name_container, "field 'mAccountNameContainer'", TextInputLayout.class);
    target.mAccountNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.payment_account_name, "field 'mAccountNameEditText'"), R.id.payment_account_name, "field 'mAccountNameEditText'", ValidationEditText.class);
    // These are the same ids that the card nickname binding looks up, so the bank layout must
    // contain views with these ids as well.
    target.mNickanemContainer = Utils.castView(Utils.findRequiredView(source, R.id.fragment_cc_nickname_container, "field 'mNickanemContainer'"), R.id.fragment_cc_nickname_container, "field 'mNickanemContainer'", TextInputLayout.class);
    target.mNicknameEditText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_cc_nickname, "field 'mNicknameEditText'"), R.id.fragment_cc_nickname, "field 'mNicknameEditText'", ValidationEditText.class);
    target.mNicknameHint = Utils.castView(Utils.findRequiredView(source, R.id.payment_nn_hint, "field 'mNicknameHint'"), R.id.payment_nn_hint, "field 'mNicknameHint'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PPPaymentNZBankBaseFragment target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so none of them are
    // reachable through the fragment after unbind.
    target.mBankType = null;
    target.mNumberFieldLayout = null;
    target.mNumberField1 = null;
    target.mNumberField2 = null;
    target.mNumberField3 = null;
    target.mNumberField4 = null;
    target.mAccountNumberErrorFooter = null;
    target.mHelpTextView = null;
    target.mAccountNameContainer = null;
    target.mAccountNameEditText = null;
    target.mNickanemContainer = null;
    target.mNicknameEditText = null;
    target.mNicknameHint = null;
  }
}
