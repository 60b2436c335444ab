/*
 * Screen shown while a merchant payment runs. onCreate copies the PayData extra into fields,
 * injects the activity and adds a PaymentProcessingFragment that reads those fields through the
 * FragmentListener getters and starts the payment. A result can arrive from the fragment calling
 * handlePayResult, from a "payment_polling_complete" event while the activity listens between
 * onResume and onPause, or from a result stored in the application model and read on resume or
 * recreation. handlePayResult maps it to result code 100 or 101, finishes, and clears the stored
 * result.
 */
package com.mellerex.android.pp.ui.merchant.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.components.DaggerActivityComponent;
import com.mellerex.android.pp.eo.model.PPPayReference;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.server.job.PPPayMerchantJob;
import com.mellerex.android.pp.ui.merchant.PayData;
import com.mellerex.android.pp.utils.PPPaymentNounUtil;
import com.mellerex.android.pp.utils.analytics.HitBuilders;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;

public class PaymentProcessingActivity extends PPAppCompatActivity
    implements PaymentProcessingFragment.FragmentListener, JSAOnEventListener<JSAPropertyChangeEvent> {

  /**
   * Tag under which the fragment is added and looked up, so an existing fragment is found rather
   * than added twice.
   */
  private static final java.lang.String FRAGMENT_TAG = "fragment_tag";

  public PPRecipient recipient;
  public PPPaymentMethod paymentMethod;
  public String anticipatedPaymentToken;
  public BigDecimal payAmount;
  public List<PPPayReference> payReferences;
  public boolean isRecurring;
  @Nullable
  public String recurringFrequency;
  @Nullable
  public Date recurringStartDate;

  public PPApplicationModel applicationModel;
  public PaymentProcessingFragment fragment;
  public PaymentProcessingComponent component;

  public AlertDialog dialog;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    activityContainer.setContentView(this, R.layout.activity_payment_processing);

    getSupportActionBar().setDisplayShowTitleEnabled(true);

    applicationModel = PPApplication.getAppModel();

    // A recreated activity starts no new payment: it handles the stored polling result, or
    // finishes with RESULT_CANCELED when none is stored, and returns before any field is filled.
    if (savedInstanceState != null) {
      PPPayMerchantJob.PPPayResult result = applicationModel.getPollingPaymentResult();

      if (result != null) {
        handlePayResult(result);
      } else {
        setResult(RESULT_CANCELED);
        finish();
      }
      return;
    }

    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      finish();
      return;// No arguments passed in
    }
    // Fields are copied out so the fragment can read them later through the FragmentListener
    // getters.
    PayData payData = (PayData) extras.get("com.mellerex.android.pp.pay_data");

    recipient = payData.mRecipient;
    payAmount = payData.mPayAmount;
    paymentMethod = payData.mPaymentMethod;
    Integer index = paymentMethod.Index;
    payReferences = payData.mPayReferences;
    anticipatedPaymentToken = payData.mAnticipatedPaymentToken;
    isRecurring = payData.mIsRecurring;

    // Frequency is kept as its API string and the start date is kept only for recurring payments;
    // otherwise both stay null.
    if (isRecurring) {
      recurringFrequency = payData.mRecurringFrequency.getApiValue();
      recurringStartDate = payData.mRecurringStartDate;
    }

    component = ((DaggerActivityComponent) getActivityComponent()).paymentProcessingComponent();
    component.injectActivity(this);

    fragment = (PaymentProcessingFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

    if (fragment == null) {
      fragment = new PaymentProcessingFragment();
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.fragment_holder, fragment, FRAGMENT_TAG);
      ft.commit();
    }

    PPApplication.getTracker()
        .track(new HitBuilders.EventBuilder().setCategory("Payment")
            .setAction("Payment initiated")
            .setLabel(String.valueOf(recipient.Id))
            .build());
  }

  @Override
  public final String getRecurringStartDate() {
    // Formats with a fixed US locale as yyyy-MM-dd so the digits don't vary with the device
    // locale; null when no start date is set.
    if (recurringStartDate != null) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

      return sdf.format(recurringStartDate);
    }

    return null;
  }

  /**
   * Flags the app as in the background during processing and stops listening for model events; any
   * result stored in the application model meanwhile is handled by onResume.
   */
  @Override
  public final void onPause() {
    super.onPause();
    applicationModel.setAppInBackgroundWhileProcessingPayment(true);
    PPApplication.getAppModel().removeListener(this);
  }

  /**
   * Unless the leave dialog is already showing, back asks whether to leave (listener index 0) or
   * keep waiting (index 1) instead of leaving; the dialog is kept so a later press can check it.
   */
  @Override
  public final void onBackPressed() {
    if ((dialog != null) && dialog.isShowing()) {
      super.onBackPressed();
    } else {
      String title = PPPaymentNounUtil.formatWithNoun(this, recipient, R.string.payment_processing_leave_title);
      String message = PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.payment_processing_leave_message);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(title);
      builder.setMessage(message);

      builder.setNegativeButton(R.string.payment_processing_leave,
          new PaymentProcessingDialogListener(this, 0));

      builder.setPositiveButton(R.string.payment_processing_keep_waiting,
          new PaymentProcessingDialogListener(this, 1));

      builder.setCancelable(false);

      dialog = builder.show();
    }
  }

  /**
   * Listens again, clears the background flag and handles any result stored while paused.
   */
  @Override
  public final void onResume() {
    super.onResume();

    PPApplication.getAppModel().addListener(this);
    applicationModel.setAppInBackgroundWhileProcessingPayment(false);

    PPPayMerchantJob.PPPayResult result = applicationModel.getPollingPaymentResult();

    if (result != null) {
      handlePayResult(result);
    }
  }

  /**
   * Returns the pay result to the caller and finishes the activity
   * @param result The polling result
   */
  @Override
  public final void handlePayResult(PPPayMerchantJob.PPPayResult result) {
    // Code 100 when the server request succeeded and ResultCode is 0 or 34, otherwise 101; a
    // failed server request gives 101 without reading Data. Example: a successful request with
    // ResultCode 12 gives 101. Each case returns the result as "extra_data_result".
    if (!result.wasServerRequestSuccessful()) {
      Intent intent = new Intent();
      intent.putExtra("extra_data_result", result);
      setResult(101, intent);
      finish();
    } else {
      switch (result.Data.ResultCode) {
        case 0:
        case 34:
          Intent intent = new Intent();
          intent.putExtra("extra_data_result", result);
          setResult(100, intent);
          finish();
          break;

        default:
          intent = new Intent();
          intent.putExtra("extra_data_result", result);
          setResult(101, intent);
          finish();
          break;
      }
    }

    // Cleared after handling so a later resume or recreation does not handle the same result
    // again.
    applicationModel.clearPollingPaymentResult();
  }

  @Override
  public final boolean isRecurring() {
    return isRecurring;
  }

  @Override
  public final String getRecurringFrequency() {
    return recurringFrequency;
  }

  /**
   * Returns the component made in onCreate; on the recreated path that field was never set.
   */
  @Override
  public final Object[] getComponentServices() {
    return new PaymentProcessingComponent[]{component};
  }

  @Override
  public final String getAnticipatedPaymentToken() {
    return anticipatedPaymentToken;
  }

  @Override
  public final PPRecipient getRecipient() {
    return recipient;
  }

  @Override
  public final Integer getPaymentMethodIndex() {
    return paymentMethod.Index;
  }

  @Override
  public final List<PPPayReference> getPayReferences() {
    return payReferences;
  }

  @Override
  public final BigDecimal getPayAmount() {
    return payAmount;
  }

  @Override
  public void onEvent(JSAPropertyChangeEvent event) {

  }

  @JSAModel.EventMethod("payment_polling_complete")
  public void onEventPaymentPollingComplete(JSAPropertyChangeEvent event) {
    handlePayResult(((PPPayMerchantJob.PPPayResult) event.value));
  }

  @JSAModel.EventMethod("client_must_update")
  public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {

  }

  @JSAModel.EventMethod("loginRequired")
  public void onEventLoginRequired(JSAPropertyChangeEvent event) {

  }

}
