/*
 * Polls a payment's status on a dedicated HandlerThread. onStartCommand turns each Intent into a
 * Message for ServiceHandler. "start_service" begins polling the URI in "extra_polling_uri", and
 * "stop_service" stops the service. pollPaymentStatus runs PPPayMerchantJob synchronously as a
 * POLL request and reposts itself on the same handler, with the server-given delay and next URI,
 * for as long as the server says to keep polling. A finished outcome is tracked when successful,
 * can raise a notification, and is stored in the app model. onDestroy quits the looper, which
 * drops any pending repost.
 */
package com.mellerex.android.pp.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.server.job.PPPayMerchantJob;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingActivity;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import timber.log.Timber;

public class PPPaymentPollingService extends Service {

    /**
     * Every notification uses this same id, so a newer one replaces the previous one.
     */
    public static final int noRequestCode = 0;
    private static final String PAYMENT_CHANNEL_ID = "payment_status";
    public PPApplicationModel appModel;

    /**
     * volatile because the field is written in onCreate on the main thread and read from the
     * handler thread during reposts.
     */
    public volatile ServiceHandler serviceHandler;
    public volatile Looper looper;

    @Override
    public final void onCreate() {
        Timber.e("Service onCreate");
        appModel = PPApplication.getAppModel();

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("Mellerex payment polling service thread");
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        looper = thread.getLooper();

        serviceHandler = new ServiceHandler(looper);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Quitting discards queued messages, including a delayed poll, so polling ends with the
        // service.
        looper.quit();

        stopForeground(true);

        Timber.e("Service destroyed");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        serviceHandler.sendMessage(msg);

        // With START_STICKY the system may restart the service with a null intent, and
        // handleMessage ignores that case.
        return START_STICKY;
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        //do nothing
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {

            Intent intent = (Intent) msg.obj;

            if (intent != null) {
                // An action other than the two handled here is ignored.
                switch (intent.getAction()) {
                    case "start_service":
                        String pollingUri = intent.getStringExtra("extra_polling_uri");
                        pollPaymentStatus(pollingUri);
                        break;
                    case "stop_service":
                        // stopSelf is called without a start id, so the service stops even if
                        // later start requests are still queued.
                        stopSelf();
                        break;
                }
            }
        }
    }

    public final void showNotification(String title, String message) {

        // No notification is shown while the app is not in the background during payment. The
        // result still reaches the app model through pollPaymentStatus.
        if (!appModel.isAppInBackgroundWhileProcessingPayment()) {
            return;
        }

        Intent intent = new Intent(this, PaymentProcessingActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. Request code 0
        // with FLAG_UPDATE_CURRENT reuses a single PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, PAYMENT_CHANNEL_ID);

        b.setSmallIcon(R.drawable.notify_icon_24dp)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent);

        Notification notification = b.build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward. Creating a channel that already
        // exists again does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNM.createNotificationChannel(new NotificationChannel(PAYMENT_CHANNEL_ID, "Payment status", NotificationManager.IMPORTANCE_DEFAULT));
        }
        mNM.notify(noRequestCode, notification);
    }

    /**
     * Always runs on the handler thread, either from handleMessage or from its own delayed repost.
     */
    public final void pollPaymentStatus(final String pollUri) {

        Bundle parameters = new Bundle();
        parameters.putString("poll_uri", pollUri);
        parameters.putSerializable("request_type", PPPayMerchantJob.RequestType.POLL);

        PPPayMerchantJob job = new PPPayMerchantJob();

        PPPayMerchantJob.PPPayResult result;

        try {
            result = (PPPayMerchantJob.PPPayResult) job.performRequest(this, parameters, null);
        } catch (Exception e) {
            // A thrown exception is turned into an error result, so the branches below handle it
            // like a server failure.
            result = (PPPayMerchantJob.PPPayResult) job.createErrorResult(e);
        }

        // Polling continues only when the request reached the server and the returned Data asks
        // for another poll.
        if (result.wasServerRequestSuccessful() && result.Data.getKeepPolling()) {

            final String nextPollUri = result.Data.getPollUri();

            // payment still processing; go again!
            serviceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollPaymentStatus(nextPollUri);
                }
            }, result.Data.getPollingIntervalMilliseconds().intValue());

        } else {
            // finished

            if (result.wasServerRequestSuccessful()) {
                // The server request succeeded, so the API-level result decides between the
                // success and failure messages, both of which come from Data.
                if (result.wasApiRequestSuccessful()) {
                    // payment success
                    Tracker tracker = PPApplication.getTracker();
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory("Payment");
                    eventBuilder.setAction("Payment succeeded");
                    eventBuilder.setLabel(appModel.getPaymentAnalyticsLabel());
                    tracker.track(eventBuilder.build());

                    showNotification(result.Data.MessageTitle, result.Data.SuccessMessageBody);
                } else {
                    // payment failed
                    showNotification(result.Data.MessageTitle, result.Data.getErrorMessage());
                }
            } else {
                String title;
                String message;
                // Each listed status code selects its own title and message resource pair. Any
                // other code falls back to the generic payment-failed message.
                switch (result.getStatusCode()) {
                    case 1000:
                        title = getString(R.string.sms_pay_info_title);
                        message = getString(R.string.sms_pay_info_message);
                        break;
                    case 1001:
                        title = getString(R.string.paypal_info_title);
                        message = getString(R.string.paypal_info_message);
                        break;
                    case 1002:
                        title = getString(R.string.cash_cheque_declined_dialog_title);
                        message = getString(R.string.cash_cheque_declined_dialog_message);
                        break;
                    case 1003:
                        title = getString(R.string.no_internet_connection_message);
                        message = getString(R.string.error_request_timed_out_message);
                        break;
                    default:
                        title = getString(R.string.no_internet_connection_message);
                        message = getString(R.string.payment_failed_dialog_message);
                        break;
                }
                showNotification(title, message);
            }

            // Stored for every finished outcome, including failures, but not while polling is
            // still continuing.
            appModel.setPollingPaymentResult(result);

        }
    }
}
