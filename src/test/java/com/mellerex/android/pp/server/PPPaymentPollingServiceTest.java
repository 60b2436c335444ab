/*
 * Drives a payment against a stub server through sign-in, the processing screen and the polling
 * service, and checks the finished payment posts one notification on a channel that exists. post
 * talks to the stub directly to set up an account, card and session; the screen is then started
 * with the payment, the polling service it starts is run by hand after the screen is stopped, and
 * the stub's and Robolectric's clocks are both moved forward so the payment settles and the poll
 * comes due. Both waits poll for up to about ten seconds because the work runs off the test
 * thread.
 */
package com.mellerex.android.pp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.ui.merchant.PayData;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingActivity;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StubServerRule;

/** A payment that finishes while the app is in the background is notified on a channel the app created. */
@RunWith(RobolectricTestRunner.class)
public class PPPaymentPollingServiceTest {

    /**
     * One stub server for the class; its root URL, recorded SMS codes and clock are used below.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /** Posts a JSON body to the server and returns the answer's Data. */
    private static JSONObject post(String path, String session, String body) throws Exception {
        // The path is appended to the stub's root, so paths here carry no leading slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.root + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Sign-in calls go without a session; later calls send the one set up by the passcode
        // step.
        if (session != null) {
            connection.setRequestProperty("X-Mellerex-Session", session);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so any failed setup call fails the test
        // here.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("Data");
    }

    @Test
    public void paymentFinishedInTheBackgroundIsNotifiedOnItsChannel() throws Exception {
        // The seeded customer signs in on this device and keeps a card on the account.
        String login = post("auth/mobile/beginlogin", null,
                "{\"NormalisedMobileNumber\":\"+64211234567\",\"DeviceName\":\"Test\"}").getString("LoginToken");
        // The confirmation code is the one the stub recorded as sent to that number.
        String authToken = post("auth/mobile/login", null, "{\"Token\":\"" + login + "\",\"ConfirmationCode\":\""
                + stub.server.lastSmsCode("+64211234567") + "\"}").getString("AuthToken");
        String session = post("auth/device/setpasscode", null, "{\"AuthToken\":\"" + authToken
                + "\",\"Passcode\":\"AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=\"}").getString("SessionToken");
        // The index returned for the new card is the one the payment below must use.
        int card = post("paymentmethod/creditcard", session, "{\"Number\":\"4111111111111111\",\"ExpiryMonth\":12,"
                + "\"ExpiryYear\":2040,\"Cvc\":\"123\"}").getInt("PaymentMethodIndex");
        // The app model's session is set so the app's own calls are made as this customer.
        PPApplication.getAppModel().getUserAuthentication().setSessionToken(session);

        PayData pay = new PayData();
        pay.mRecipient = new PPRecipient();
        pay.mRecipient.Id = 1003L;
        pay.mRecipient.Version = 2;
        pay.mPayAmount = new BigDecimal("4.50");
        pay.mPaymentMethod = new PPPaymentMethod();
        // The card added above, by the index the stub returned.
        pay.mPaymentMethod.Index = card;
        pay.mPayReferences = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // setup() creates, starts and resumes the screen, which begins processing the payment.
        ActivityController<PaymentProcessingActivity> controller = Robolectric.buildActivity(PaymentProcessingActivity.class,
                new Intent(app, PaymentProcessingActivity.class).putExtra("com.mellerex.android.pp.pay_data", pay)).setup();
        // The payment is still processing, so the screen hands it to the polling service.
        Intent started = null;
        // Up to 200 rounds of 50 ms: each idles the main looper so posted results run, then checks
        // for a started service.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the polling service was not started", started);

        // The user leaves the app while the service polls and the payment settles.
        controller.pause().stop();
        // The service is built from the intent the screen started, so it polls the same payment.
        Robolectric.buildService(PPPaymentPollingService.class, started).create().startCommand(0, 1);
        // Both clocks move by the same 5 s: the stub's so the payment settles, Robolectric's so
        // the service's next poll comes due.
        stub.server.passTime(Duration.ofSeconds(5));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Another wait of up to about ten seconds, here for the notification to be posted.
        for (int i = 0; i < 200 && posted.isEmpty(); i++) {
            Thread.sleep(50);
            posted = shadowOf(manager).getAllNotifications();
        }

        assertEquals(1, posted.size());
        // The channel must be named on the notification and also exist in the manager.
        String channel = posted.get(0).getChannelId();
        assertNotNull("the notification names no channel", channel);
        assertNotNull("no channel " + channel + " in the notification manager", manager.getNotificationChannel(channel));
    }
}
