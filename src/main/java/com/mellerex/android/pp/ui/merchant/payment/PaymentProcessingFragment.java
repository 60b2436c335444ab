/*
 * Fragment that starts the merchant payment and routes its first response. After injection it
 * reads every payment input from the host activity through FragmentListener and runs a
 * PayAsyncTask. When the response asks to keep polling, it hands the poll URI to
 * PPPaymentPollingService and leaves the final result to that path; otherwise it tracks a success
 * and passes the result back through handlePayResult. The instance is retained, and a task still
 * running is cancelled when the fragment is destroyed.
 */
package com.mellerex.android.pp.ui.merchant.payment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPayReference;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.server.PPPaymentPollingService;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.job.PPPayMerchantJob;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PaymentProcessingFragment extends PPTrackedFragment {

  public FragmentListener listener;
  public PaymentProcessingFragment.PayAsyncTask payTask;

  @Inject
  public Tracker tracker;

  @Inject
  public GoalTimeTracker goalTimeTracker;

  @Override
  public final String getTrackingName() {
    return "Payment processing";
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Asks the fragment manager to keep this instance when the activity is recreated.
    super.setRetainInstance(true);

    ((PaymentProcessingComponent) getComponent(PaymentProcessingComponent.class)).injectFragment(this);

    // Injection above must come first because onPostExecute uses the injected trackers; the host
    // activity has to implement FragmentListener or this cast fails.
    listener = (FragmentListener) getActivity();

    // The payment method index goes in as the task's paymentMethodId, and the recipient's Version
    // travels with its Id.
    payTask = new PaymentProcessingFragment.PayAsyncTask(PPApplication.getContext(),
        listener.getRecipient().Id, listener.getPayAmount(), listener.getRecipient().Version,
        listener.getPaymentMethodIndex(), listener.getPayReferences(),
        listener.getAnticipatedPaymentToken(), listener.getRecurringFrequency(),
        listener.getRecurringStartDate(), listener.isRecurring());

    payTask.execute(new Bundle[0]);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View localView = inflater.inflate(R.layout.fragment_payment_processing, container, false);
    ButterKnife.bind(this, localView);
    return localView;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Only a task still running is cancelled, with interruption allowed; a finished task is left
    // as it is.
    if ((payTask != null) && (payTask.getStatus() == AsyncTask.Status.RUNNING)) {
      payTask.cancel(true);
    }
  }

  /**
   * Implemented by the host activity to supply the payment inputs and to take the final result.
   */
  public interface FragmentListener {

    boolean isRecurring();

    String getRecurringFrequency();

    String getRecurringStartDate();

    String getAnticipatedPaymentToken();

    PPRecipient getRecipient();

    Integer getPaymentMethodIndex();

    List<PPPayReference> getPayReferences();

    BigDecimal getPayAmount();

    void handlePayResult(PPPayMerchantJob.PPPayResult result);
  }

  public class PayAsyncTask extends PPServerJobUtil.PayMerchantAsyncTask {

    public PayAsyncTask(Context context, Long recipientId, BigDecimal payAmount, Integer recipientVersion,
                 Integer paymentMethodId, List<PPPayReference> payReferences, String anticipatedPaymentToken,
                 String recurringFrequency, String recurringStartDate, boolean isRecurring) {

      super(context, recipientId, payAmount, recipientVersion, paymentMethodId, payReferences, anticipatedPaymentToken,
          recurringFrequency, recurringStartDate, isRecurring);
    }

    @Override
    public final void onPostExecute(PPPayMerchantJob.PPPayResult result) {
      super.onPostExecute(result);

      // The polling service starts only when the server request succeeded and the response asks to
      // keep polling; in that case handlePayResult is not called here.
      if (result.wasServerRequestSuccessful() && result.Data.getKeepPolling()) {
        String pollingUrl = result.Data.getPollUri();
        Intent intent = new Intent(PPApplication.getContext(), PPPaymentPollingService.class)
            .setAction("start_service");
        intent.putExtra("extra_polling_uri", pollingUrl);
        PPApplication.getContext().startService(intent);
        Timber.e("Service start");

      } else {
        // A success is tracked only when both the server and API requests succeeded; the result
        // goes to the listener either way.
        if (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful()) {
          tracker
              .track(new HitBuilders.EventBuilder().setCategory("Payment")
                  .setAction("Payment succeeded")
                  .setLabel(PPApplication.getAppModel().getPaymentAnalyticsLabel())
                  .build());

          // Record the first completed payment only once
          GoalTimeTracker timeTracker = goalTimeTracker;
          // Timing is sent once per GoalTimeTracker and only after a start time was recorded;
          // setting goalCompleted before sending stops repeats.
          if (!timeTracker.goalCompleted && timeTracker.startTime != 0L) {
            timeTracker.goalCompleted = true;
            timeTracker.sendTiming("Payment", "First payment completed");
          }
        }
        listener.handlePayResult(result);
      }
    }
  }

}
