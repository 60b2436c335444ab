/*
 * Handles clicks on the payment-processing activity's dialog, choosing what to do by the mode
 * given when the listener was built. Mode 0 abandons the payment: it cancels the fragment's
 * running pay task, stops the polling service, returns a cancelled result and closes the activity.
 * Every other mode only closes the dialog. Both paths clear the activity's dialog field, so the
 * activity's dialog must be non-null when the click arrives.
 */
package com.mellerex.android.pp.ui.merchant.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.server.PPPaymentPollingService;

import timber.log.Timber;

public final class PaymentProcessingDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final PaymentProcessingActivity activity;

    /**
     * Reads the activity's fragment and dialog at click time, not at construction, so it acts on
     * whatever is current then.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                PaymentProcessingActivity activity = this.activity;
                PaymentProcessingFragment fragment = activity.fragment;
                AsyncTask paymentTask = fragment.payTask;
                // The task is cancelled only while RUNNING, and cancel(true) may interrupt its
                // worker thread; a task that is still pending or already finished is left alone.
                if (paymentTask != null && paymentTask.getStatus() == AsyncTask.Status.RUNNING) {
                    fragment.payTask.cancel(true);
                }
                // The stop intent is aimed at the polling service class through the application
                // context, so it works even though the activity is finishing.
                Intent intent = new Intent(PPApplication.getInstance(), PPPaymentPollingService.class)
                        .setAction("stop_service");
                PPApplication.getInstance().stopService(intent);
                Timber.e("Service stop");
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                // The dialog is dismissed after finish(), and the field is then cleared so a later
                // click cannot reach a dismissed dialog.
                activity.dialog.dismiss();
                activity.dialog = null;
                break;
            }
            default: {
                PaymentProcessingActivity activity = this.activity;
                activity.dialog.dismiss();
                activity.dialog = null;
                break;
            }
        }
    }

    public PaymentProcessingDialogListener(PaymentProcessingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
