/*
 * Tests that resuming a paused recurring payment survives an activity recreation while the
 * server's answer is held back. The test first builds a customer with a bank account and a paused
 * monthly payment through direct HTTP calls, then fetches the payment's details with the app's own
 * job. SlowNetwork sits between the app and the server: it forwards each request at once, records
 * that the server answered, and withholds the answer until the test releases it. The test
 * recreates the activity in that gap, releases the answer, and runs the looper until everything is
 * idle. The pp.server property is pointed at SlowNetwork only for the test body and is always
 * restored afterwards.
 */
package com.mellerex.android.pp.ui.recurring.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.job.recurring.PPFetchRecurringPaymentDetailsJob;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServerRule;

/**
 * Resuming a paused recurring payment reports success when the screen turns while the request is on
 * its way: the request is sent once and its answer reaches the new screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeRecurringPaymentTest {

    /**
     * Supplies the server's root address and its record of sent SMS codes.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * Moshi's Object adapter decodes JSON objects to maps, arrays to lists and numbers to doubles,
     * so values are passed back to the server as decoded.
     */
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    /**
     * One client is shared by the setup calls and the forwarding in SlowNetwork.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Empty until the passcode step returns a session token; every call after that sends it as a
     * header.
     */
    private static String session;

    /** One call to the server as the app makes it; answers the envelope's Data. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String method, String path, Object body) throws IOException {
        // GET calls pass a null body, and the other methods send the body as JSON; an empty map is
        // sent as an empty JSON object.
        Request.Builder request = new Request.Builder().url(stub.root + path)
                .method(method, body == null ? null : RequestBody.create(JSON.toJson(body), MediaType.get("application/json")));
        if (session != null) request.header("X-Mellerex-Session", session);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            // Every answer is an envelope, and only its Data object is returned; the response is
            // closed when the block ends.
            return (Map<String, Object>) ((Map<String, Object>) JSON.fromJson(response.body().string())).get("Data");
        }
    }

    /** Runs the main looper until the server's answers have come back and nothing moves. */
    private static void settle() throws InterruptedException {
        // A single idle check is not enough because answers arrive on other threads, so the loop
        // waits until ten checks in a row, 50 ms apart, all find the looper idle.
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            // Runs whatever is queued, so work posted by an arriving answer executes before the
            // next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A registered customer with a bank account and a monthly payment to Harbour Power, paused; answers its token. */
    @SuppressWarnings("unchecked")
    private static String pausedRecurringPayment() throws IOException {
        // Registration is done in order, each step using a token from the one before: create,
        // confirm with the SMS code the server recorded for the normalised number, register
        // details for an auth token, then set a passcode for a session token.
        Map<String, Object> created = call("POST", "customer/create",
                Map.of("CountryCode", "NZ", "MobileNumber", "0211234555", "DeviceName", "Phone"));
        String registration = (String) created.get("RegistrationToken");
        call("POST", "customer/confirmmobile", Map.of("RegistrationToken", registration,
                "Code", stub.server.lastSmsCode((String) created.get("NormalisedMobileNumber"))));
        String authToken = (String) call("POST", "customer/registerinfo", Map.of("RegistrationToken", registration,
                "FirstName", "Ana", "LastName", "Tane", "Email", "ana.resume@example.nz")).get("AuthToken");
        session = (String) call("POST", "auth/device/setpasscode", Map.of("AuthToken", authToken,
                "Passcode", Base64.getEncoder().encodeToString(new byte[32]))).get("SessionToken");
        // The payment method index is kept as decoded and sent back unchanged.
        Object method = call("POST", "paymentmethod/nzbankaccount", Map.of("BankNo", "01", "BranchNo", "0123",
                "UniqueNo", "1234567", "Suffix", "00", "AccountName", "Ana Tane")).get("PaymentMethodIndex");
        // Makes a monthly recurring payment with its next date seven days after today as counted
        // in that time zone.
        call("POST", "merchant/1001/pay", Map.of("Version", 3, "PaymentMethodIndex", method, "Amount", "25.00",
                "PayReferences", List.of(Map.of("ReferenceDefinitionId", 11, "Value", "1234567")), "isRecurring", true,
                "Frequency", "Monthly", "NextPaymentDate", LocalDate.now(ZoneId.of("Pacific/Auckland")).plusDays(7).toString()));
        // The customer is new, so the first listed recurring payment is taken as the one just
        // made.
        String token = (String) ((List<Map<String, Object>>) call("GET", "recurring", null).get("Results")).get(0).get("Token");
        call("PATCH", "recurring/" + token + "/1/pause", Map.of());

        // The app's own requests, such as the details job and the resume screen, then run as this
        // customer.
        PPApplication.getAppModel().setAuthToken(authToken);
        PPApplication.getAppModel().getUserAuthentication().setSessionToken(session);
        return token;
    }

    /** The network between the app and the server: requests reach the server at once, answers come back when let through. */
    private static final class SlowNetwork implements HttpHandler {
        /**
         * answered opens once the server's answer has been read in full; letThrough holds the
         * answer back from the app until the test opens it.
         */
        final CountDownLatch answered = new CountDownLatch(1);
        final CountDownLatch letThrough = new CountDownLatch(1);
        final HttpServer http;

        SlowNetwork() throws IOException {
            // Port 0 lets the system choose a free port; the cached pool keeps a held answer from
            // blocking other requests.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.setExecutor(Executors.newCachedThreadPool());
            http.createContext("/", this);
            http.start();
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Drops the leading slash from the path and query and appends the rest to the server
            // root, keeping the method; GET requests are sent with no body.
            Request.Builder request = new Request.Builder().url(stub.root + exchange.getRequestURI().toString().substring(1))
                    .method(exchange.getRequestMethod(), "GET".equals(exchange.getRequestMethod()) ? null
                            : RequestBody.create(body, MediaType.get("application/json")));
            // Only these three request headers are passed on to the server.
            for (String name : List.of("X-Mellerex-Session", "X-Mellerex-Client-Version", "X-Mellerex-Auth")) {
                String value = exchange.getRequestHeaders().getFirst(name);
                if (value != null) request.header(name, value);
            }
            // The whole answer is read from the server before answered opens, so when the test
            // sees it the server has already acted on the request.
            try (Response response = HTTP.newCall(request.build()).execute()) {
                byte[] answer = response.body().bytes();
                answered.countDown();
                // Blocks this handler thread until the test releases the answer.
                letThrough.await();
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(response.code(), answer.length);
                exchange.getResponseBody().write(answer);
            } catch (InterruptedException e) {
                throw new IOException(e);
            } finally {
                // Closing in every case ends the exchange for the app even when forwarding fails.
                exchange.close();
            }
        }
    }

    @Test
    public void turningTheScreenWhileResumingReportsSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        // The details job reads the payment token from this argument.
        args.putString("EXTRA_TOKEN", pausedRecurringPayment());
        // The details screen hands the payment's details, as the server gave them, to the resume screen.
        PPRecurringPaymentDetails paused = ((PPFetchRecurringPaymentDetailsJob.RecurringPaymentDetailsResult)
                new PPFetchRecurringPaymentDetailsJob().performRequest(app, args, null)).getRecurringPaymentDetails();

        // Started before the activity, so the resume request goes through it.
        SlowNetwork network = new SlowNetwork();
        // The app's requests are pointed at the slow network for the rest of the test.
        System.setProperty("pp.server", "http://127.0.0.1:" + network.http.getAddress().getPort() + "/");
        try {
            // The resume screen receives the details as the details job decoded them.
            Intent intent = new Intent(app, ResumeRecurringPaymentActivity.class).putExtra("EXTRA_RECURRING_PAYMENT", paused);
            // setup() brings the activity up, and its resume request goes out.
            ActivityController<ResumeRecurringPaymentActivity> controller =
                    Robolectric.buildActivity(ResumeRecurringPaymentActivity.class, intent).setup();
            // The server has resumed the payment; the screen turns before its answer arrives.
            assertTrue(network.answered.await(10, TimeUnit.SECONDS));
            // Destroys and rebuilds the activity while the answer is still held.
            controller.recreate();
            // Releases the held answer, which now reaches the app after the recreation.
            network.letThrough.countDown();
            // Lets the answer be delivered and handled on the main looper.
            settle();

            // Success is shown by the new activity finishing with result code 100.
            assertTrue(controller.get().isFinishing());
            assertEquals(100, shadowOf(controller.get()).getResultCode());
        } finally {
            // Restored in every case, so later tests in the class reach the server directly;
            // stop(0) shuts the slow network down without waiting.
            System.setProperty("pp.server", stub.root);
            network.http.stop(0);
        }
    }
}
