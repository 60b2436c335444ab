/*
 * Binds views from an inflated layout onto a MerchantFragment's fields, wires two of those views
 * to fragment callbacks, and undoes all of it in unbind. The constructor looks up each view by
 * resource id and casts it to the field's declared type. It also copies one dimension resource
 * into the fragment. The recurring switch and the frequency text view are also kept in this
 * object's own fields, so unbind can still detach their listeners after the fragment's fields are
 * nulled. unbind works once; a second call throws because the fragment reference is already gone.
 */
package com.mellerex.android.pp.ui.merchant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.ValidationEditText;

/**
 * Implements Unbinder so the caller can clear every reference and listener the constructor set up.
 */
public class MerchantFragment_ViewBinding implements Unbinder {
  /**
   * Target of the bindings; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public MerchantFragment fragment;

  /**
   * Same view as mRecurringSwitch, held here so unbind can remove its checked-change listener
   * after the fragment field is cleared.
   */
  public View recurringSwitchView;

  /**
   * Same view as mFrequencyTextView, held here so unbind can remove its click listener after the
   * fragment field is cleared.
   */
  public View frequencyView;

  /**
   * Needs the UI thread and a source that is the root of the inflated layout. Every lookup is
   * required, so a layout missing any of these ids, or holding a view of another class, throws
   * here; the quoted text names the field in that error.
   */
  @UiThread
  public MerchantFragment_ViewBinding(final MerchantFragment fragment, View source) {
    this.fragment = fragment;
    // Each binding follows the same pattern: find the view by id, then cast it to the field's
    // type, passing the id and description again for the cast's error message.
    fragment.mAmountContainer = Utils.castView(Utils.findRequiredView(source, R.id.pp_amount_edittext_container, "field 'mAmountContainer'"), R.id.pp_amount_edittext_container, "field 'mAmountContainer'", TextInputLayout.class);
    fragment.mAmountEditText = Utils.castView(Utils.findRequiredView(source, R.id.pp_amount_edittext, "field 'mAmountEditText'"), R.id.pp_amount_edittext, "field 'mAmountEditText'", ValidationEditText.class);
    fragment.mFillFromRightAmountInput = Utils.castView(Utils.findRequiredView(source, R.id.pp_amount_split, "field 'mFillFromRightAmountInput'"), R.id.pp_amount_split, "field 'mFillFromRightAmountInput'", EditText.class);
    fragment.mAmountError = Utils.castView(Utils.findRequiredView(source, R.id.pp_amount_error_textview, "field 'mAmountError'"), R.id.pp_amount_error_textview, "field 'mAmountError'", TextView.class);
    fragment.mPaymentMethodProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.pp_payment_method_progressbar, "field 'mPaymentMethodProgressBar'"), R.id.pp_payment_method_progressbar, "field 'mPaymentMethodProgressBar'", ProgressBar.class);
    fragment.mPaymentMethodTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_payment_method_textview, "field 'mPaymentMethodTextView'"), R.id.pp_payment_method_textview, "field 'mPaymentMethodTextView'", TextView.class);
    fragment.mPaymentMethodLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_payment_method_layout, "field 'mPaymentMethodLayout'"), R.id.pp_payment_method_layout, "field 'mPaymentMethodLayout'", LinearLayout.class);
    fragment.mPaymentMethodNoteTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_payment_method_note_textview, "field 'mPaymentMethodNoteTextView'"), R.id.pp_payment_method_note_textview, "field 'mPaymentMethodNoteTextView'", TextView.class);
    fragment.mReferenceFieldsLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_reference_fields_layout, "field 'mReferenceFieldsLayout'"), R.id.pp_reference_fields_layout, "field 'mReferenceFieldsLayout'", LinearLayout.class);
    fragment.mPaymentFooterNoteTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_payment_footernote_textview, "field 'mPaymentFooterNoteTextView'"), R.id.pp_payment_footernote_textview, "field 'mPaymentFooterNoteTextView'", TextView.class);
    fragment.referenceLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_references_layout, "field 'referenceLayout'"), R.id.pp_references_layout, "field 'referenceLayout'", LinearLayout.class);
    fragment.mPrimaryActionButton = Utils.castView(Utils.findRequiredView(source, R.id.pp_primary_action_btn, "field 'mPrimaryActionButton'"), R.id.pp_primary_action_btn, "field 'mPrimaryActionButton'", Button.class);
    fragment.mCoordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.merchant_coordinator_layout, "field 'mCoordinatorLayout'"), R.id.merchant_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mContentLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_merchant_content_layout, "field 'mContentLayout'"), R.id.pp_merchant_content_layout, "field 'mContentLayout'", LinearLayout.class);
    fragment.mExtraInfoBodyTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_extra_info_body_textview, "field 'mExtraInfoBodyTextView'"), R.id.pp_extra_info_body_textview, "field 'mExtraInfoBodyTextView'", TextView.class);
    fragment.mCurrencyTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_currency_sign_textview, "field 'mCurrencyTextView'"), R.id.pp_currency_sign_textview, "field 'mCurrencyTextView'", TextView.class);
    fragment.mCurrencyFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_currency_symbol_layout, "field 'mCurrencyFrameLayout'"), R.id.pp_currency_symbol_layout, "field 'mCurrencyFrameLayout'", ViewGroup.class);
    fragment.mExtraInfoLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_extra_info_layout, "field 'mExtraInfoLinearLayout'"), R.id.pp_extra_info_layout, "field 'mExtraInfoLinearLayout'", LinearLayout.class);
    // No cast here: the field takes the plain View returned by the lookup, as
    // mRecurringDetailsLayout does below.
    fragment.mExtraInfoDividerView = Utils.findRequiredView(source, R.id.pp_extra_info_divider, "field 'mExtraInfoDividerView'");
    fragment.mRecurringLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.recurring_layout, "field 'mRecurringLinearLayout'"), R.id.recurring_layout, "field 'mRecurringLinearLayout'", RelativeLayout.class);
    // Reused for the two views that get listeners, so one reference is cast into the fragment
    // field and also stored for unbind.
    View view;
    // The description names the handler method as well, so a failed lookup reports both the field
    // and onRecurringToggled.
    view = Utils.findRequiredView(source, R.id.recurring_switch, "field 'mRecurringSwitch' and method 'onRecurringToggled'");
    fragment.mRecurringSwitch = Utils.castView(view, R.id.recurring_switch, "field 'mRecurringSwitch'", SwitchCompat.class);
    // Stored before the listener is attached so unbind can always reach the switch.
    recurringSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Forwards only the new checked state; CompoundButton also calls this for setChecked calls
        // made in code, not just for user taps.
        fragment.onRecurringToggled(isChecked);
      }
    });
    fragment.mRecurringToggleLabel = Utils.castView(Utils.findRequiredView(source, R.id.recurring_toggle_label, "field 'mRecurringToggleLabel'"), R.id.recurring_toggle_label, "field 'mRecurringToggleLabel'", TextView.class);
    fragment.mRecurringDetailsLayout = Utils.findRequiredView(source, R.id.recurring_details_layout, "field 'mRecurringDetailsLayout'");
    view = Utils.findRequiredView(source, R.id.frequency_textview, "field 'mFrequencyTextView' and method 'onFrequencyClicked'");
    fragment.mFrequencyTextView = Utils.castView(view, R.id.frequency_textview, "field 'mFrequencyTextView'", TextView.class);
    frequencyView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so a quick
    // double tap calls onFrequencyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onFrequencyClicked();
      }
    });
    fragment.mRecurringDetailsTextView = Utils.castView(Utils.findRequiredView(source, R.id.recurring_details_textview, "field 'mRecurringDetailsTextView'"), R.id.recurring_details_textview, "field 'mRecurringDetailsTextView'", TextView.class);
    fragment.mRecurringTermsTextView = Utils.castView(Utils.findRequiredView(source, R.id.recurring_terms_textview, "field 'mRecurringTermsTextView'"), R.id.recurring_terms_textview, "field 'mRecurringTermsTextView'", TextView.class);
    fragment.topCardHeadingLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.top_card_view_heading, "field 'topCardHeadingLinearLayout'"), R.id.top_card_view_heading, "field 'topCardHeadingLinearLayout'", LinearLayout.class);
    fragment.mAnticipatedPaymentDetailsCardLayout = Utils.castView(Utils.findRequiredView(source, R.id.pp_merchant_second_layout, "field 'mAnticipatedPaymentDetailsCardLayout'"), R.id.pp_merchant_second_layout, "field 'mAnticipatedPaymentDetailsCardLayout'", CardView.class);
    fragment.mAnticipatedPaymentDetailsTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_merchant_second_layout_title, "field 'mAnticipatedPaymentDetailsTitleTextView'"), R.id.pp_merchant_second_layout_title, "field 'mAnticipatedPaymentDetailsTitleTextView'", TextView.class);
    fragment.mAnticipatedPaymentDetailsBodyTextView = Utils.castView(Utils.findRequiredView(source, R.id.pp_merchant_second_layout_subtitle, "field 'mAnticipatedPaymentDetailsBodyTextView'"), R.id.pp_merchant_second_layout_subtitle, "field 'mAnticipatedPaymentDetailsBodyTextView'", TextView.class);
    // Not a view binding: the dimension is converted to whole pixels for the current display, and
    // unbind leaves this value in place.
    fragment.merchantInputBottomPadding =  source.getContext().getResources().getDimensionPixelSize(R.dimen.merchant_input_bottom_padding);
  }

  /**
   * Order matters: the fragment reference is cleared first, so any later call hits the guard, and
   * the listeners are detached last.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantFragment fragment = this.fragment;
    // Guards against a second unbind; the first call has already nulled this.fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment = null;

    fragment.mAmountContainer = null;
    fragment.mAmountEditText = null;
    fragment.mFillFromRightAmountInput = null;
    fragment.mAmountError = null;
    fragment.mPaymentMethodProgressBar = null;
    fragment.mPaymentMethodTextView = null;
    fragment.mPaymentMethodLayout = null;
    fragment.mPaymentMethodNoteTextView = null;
    fragment.mReferenceFieldsLayout = null;
    fragment.mPaymentFooterNoteTextView = null;
    fragment.referenceLayout = null;
    fragment.mPrimaryActionButton = null;
    fragment.mCoordinatorLayout = null;
    fragment.mContentLayout = null;
    fragment.mExtraInfoBodyTextView = null;
    fragment.mCurrencyTextView = null;
    fragment.mCurrencyFrameLayout = null;
    fragment.mExtraInfoLinearLayout = null;
    fragment.mExtraInfoDividerView = null;
    fragment.mRecurringLinearLayout = null;
    fragment.mRecurringSwitch = null;
    fragment.mRecurringToggleLabel = null;
    fragment.mRecurringDetailsLayout = null;
    fragment.mFrequencyTextView = null;
    fragment.mRecurringDetailsTextView = null;
    fragment.mRecurringTermsTextView = null;
    fragment.topCardHeadingLinearLayout = null;
    fragment.mAnticipatedPaymentDetailsCardLayout = null;
    fragment.mAnticipatedPaymentDetailsTitleTextView = null;
    fragment.mAnticipatedPaymentDetailsBodyTextView = null;

    ((CompoundButton) recurringSwitchView).setOnCheckedChangeListener(null);
    recurringSwitchView = null;
    frequencyView.setOnClickListener(null);
    frequencyView = null;
  }
}
