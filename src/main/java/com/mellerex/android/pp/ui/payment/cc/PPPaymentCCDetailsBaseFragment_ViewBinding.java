/*
 * Wires the views of a card-details layout into the fields of a PPPaymentCCDetailsBaseFragment and
 * later clears them. The constructor finds each view by resource id under the given root view,
 * casts it to the field's declared type and assigns it directly onto the fragment, so every field
 * is usable as soon as construction returns. unbind reverses this by nulling the same fields,
 * which lets the view hierarchy be released while the fragment object stays alive. Between the two
 * calls the binding holds the fragment reference, and that reference also records whether unbind
 * has already run.
 */
package com.mellerex.android.pp.ui.payment.cc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class PPPaymentCCDetailsBaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. The constructor sets it and unbind resets it to
   * null, so a null value means the bindings were already cleared.
   */
  public PPPaymentCCDetailsBaseFragment target;

  /**
   * Must run on the UI thread, with source as the root view to search. findRequiredView fails with
   * an error naming the field when an id is missing from the layout, and castView fails when the
   * found view is not of the expected class. A layout change that drops or retypes one of these
   * views therefore breaks construction instead of leaving a null field.
   */
  @UiThread
  public PPPaymentCCDetailsBaseFragment_ViewBinding(PPPaymentCCDetailsBaseFragment target,
      View source) {
    this.target = target;

    target.mScanCard = Utils.castView(Utils.findRequiredView(source, R.id.scan_card, "field 'mScanCard'"), R.id.scan_card, "field 'mScanCard'", TextView.class);
    target.mNumberField1 = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_number_1, "field 'mNumberField1'"), R.id.credit_card_number_1, "field 'mNumberField1'", EditText.class);
    target.mNumberField2 = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_number_2, "field 'mNumberField2'"), R.id.credit_card_number_2, "field 'mNumberField2'", EditText.class);
    target.mNumberField3 = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_number_3, "field 'mNumberField3'"), R.id.credit_card_number_3, "field 'mNumberField3'", EditText.class);
    // The fourth number segment is cast to ValidationEditText, while the first three are plain
    // EditText. Among the number fields, only this id must use that subclass in the layout.
    target.mNumberField4 = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_number_4, "field 'mNumberField4'"), R.id.credit_card_number_4, "field 'mNumberField4'", ValidationEditText.class);
    target.creditErrorFooter = Utils.castView(Utils.findRequiredView(source, R.id.credit_error_footer, "field 'creditErrorFooter'"), R.id.credit_error_footer, "field 'creditErrorFooter'", TextView.class);
    target.mExpiryMonthContainer = Utils.castView(Utils.findRequiredView(source, R.id.expiry_month_container, "field 'mExpiryMonthContainer'"), R.id.expiry_month_container, "field 'mExpiryMonthContainer'", TextInputLayout.class);
    target.mExpiryMonthEditText = Utils.castView(Utils.findRequiredView(source, R.id.expiry_month, "field 'mExpiryMonthEditText'"), R.id.expiry_month, "field 'mExpiryMonthEditText'", ValidationEditText.class);
    target.mExpiryYearContainer = Utils.castView(Utils.findRequiredView(source, R.id.expiry_year_container, "field 'mExpiryYearContainer'"), R.id.expiry_year_container, "field 'mExpiryYearContainer'", TextInputLayout.class);
    target.mExpiryYearEditText = Utils.castView(Utils.findRequiredView(source, R.id.expiry_year, "field 'mExpiryYearEditText'"), R.id.expiry_year, "field 'mExpiryYearEditText'", ValidationEditText.class);
    target.mCardVerificationContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_verification_container, "field 'mCardVerificationContainer'"), R.id.card_verification_container, "field 'mCardVerificationContainer'", TextInputLayout.class);
    target.mCardVerificationValue = Utils.castView(Utils.findRequiredView(source, R.id.card_verification_value, "field 'mCardVerificationValue'"), R.id.card_verification_value, "field 'mCardVerificationValue'", ValidationEditText.class);
    target.mPostalCodeContainer = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_postal_code_container, "field 'mPostalCodeContainer'"), R.id.credit_card_postal_code_container, "field 'mPostalCodeContainer'", TextInputLayout.class);
    target.mPostalCodeEditText = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_postal_code_et, "field 'mPostalCodeEditText'"), R.id.credit_card_postal_code_et, "field 'mPostalCodeEditText'", ValidationEditText.class);
    target.mCardDetailsNote = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_details_note, "field 'mCardDetailsNote'"), R.id.credit_card_details_note, "field 'mCardDetailsNote'", TextView.class);
    target.mSupportedLogosLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.cc_logos, "field 'mSupportedLogosLinearLayout'"), R.id.cc_logos, "field 'mSupportedLogosLinearLayout'", LinearLayout.class);
  }

  /**
   * Can be called only once, because a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public final void unbind() {
    PPPaymentCCDetailsBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the instance counts as unbound from this
    // point on.
    this.target = null;

    target.mScanCard = null;
    target.mNumberField1 = null;
    target.mNumberField2 = null;
    target.mNumberField3 = null;
    target.mNumberField4 = null;
    target.creditErrorFooter = null;
    target.mExpiryMonthContainer = null;
    target.mExpiryMonthEditText = null;
    target.mExpiryYearContainer = null;
    target.mExpiryYearEditText = null;
    target.mCardVerificationContainer = null;
    target.mCardVerificationValue = null;
    target.mPostalCodeContainer = null;
    target.mPostalCodeEditText = null;
    target.mCardDetailsNote = null;
    target.mSupportedLogosLinearLayout = null;
  }
}
