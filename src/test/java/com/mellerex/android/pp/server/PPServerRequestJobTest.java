/*
 * Runs one legacy job, PPFetchCustomerCountriesJob, against queued HTTP answers and checks how it
 * handles statuses: a first status 5 followed by 0 gives two requests and a renewed session,
 * status 4 clears the auth token and raises "loginRequired", status 8 raises "client_must_update",
 * and an HTTP 503 comes back as status 503 after one request. The job reaches its HTTP client,
 * parsers, error reporter and session retriever through a component served by a wrapped context,
 * and the session retriever renews through a fake "authenticate" call. Answers are consumed in
 * order, one per request, and the model's listener records the events raised.
 */
package com.mellerex.android.pp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent;
import com.mellerex.android.pp.data.FakeApi;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;
import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.job.PPFetchCustomerCountriesJob;
import com.mellerex.android.pp.server.utils.BlockingSessionRetriever;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.server.utils.LegacyResponseParser;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

/**
 * Status handling of the legacy jobs: an expired session is renewed once and the call retried, a
 * rejected auth token ends the login, a client that must upgrade is told so, a failed HTTP call keeps
 * its HTTP code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPServerRequestJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One answer per request, taken in queue order; remove throws if the job makes more requests
     * than were queued.
     */
    private final ArrayDeque<Response.Builder> answers = new ArrayDeque<>();
    /**
     * The encoded path of each request, so the tests can count calls and retries.
     */
    private final List<String> requested = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Records the name of each property-change event the model raises.
     */
    private final JSAOnEventListener<JSAPropertyChangeEvent> listener = event -> events.add(event.name);
    private PPApplicationModel model;
    private UserAuthentication auth;
    private Context jobContext;

    /**
     * The interceptor attaches the request, so the builder here lacks only that.
     */
    private static Response.Builder answer(int code, String contentType, String body) {
        return new Response.Builder().code(code).message("m").protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create(body, MediaType.get(contentType)));
    }

    @Before
    public void setUp() {
        SharedPreferences preferences = context.getSharedPreferences("job", Context.MODE_PRIVATE);
        // An auth token and the passcode flag are stored so the model starts signed in and there
        // is a token for the 4 case to clear.
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").putBoolean("PP_PASSCODE_SET", true).apply();
        model = new PPApplicationModel(context, preferences);
        model.addListener(listener);
        auth = model.getUserAuthentication();
        Tracker tracker = new Tracker(FirebaseAnalytics.getInstance(context));
        // A PPApplication instance is given the same model and tracker the test asserts on.
        PPApplication app = new PPApplication();
        app.model = model;
        app.tracker = tracker;

        // Only "authenticate" is answered, always with "fresh-session"; renewal has no other way
        // to get a session.
        MellerexService service = FakeApi.service(Collections.<String, Supplier<Observable<?>>>singletonMap("authenticate",
                () -> Observable.just(new BaseResult<>(AuthenticateData.builder()
                        .resultCode(AuthenticateData.ResultCode.SUCCESS).sessionToken("fresh-session").build()))));
        BlockingSessionRetriever retriever = new BlockingSessionRetriever(new AuthenticateSessionFactory(service, auth, tracker),
                FakeApi.transformer(context, service, auth));
        ErrorReporter errorReporter = new ErrorReporter(tracker);
        // The interceptor answers without touching the network, recording the path first.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requested.add(chain.request().url().encodedPath());
            return answers.remove().request(chain.request()).build();
        }).build();
        // A proxy that serves only five component getters; any other one the job asks for throws,
        // naming the method.
        Object component = Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getOkHttpClient": return client;
                        // A new JsonHelper over the shared Moshi on each call.
                        case "jsonHelper": return new JsonHelper(FakeApi.MOSHI);
                        case "getLegacyResponseParser": return new LegacyResponseParser(FakeApi.MOSHI, errorReporter);
                        case "getErrorReporter": return errorReporter;
                        case "getBlockingSessionRetriever": return retriever;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
        // getApplicationContext returns the wrapper itself, so lookups through the application
        // context still reach the override below.
        jobContext = new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                // The component is handed out wrapped in a one-element Object array under this
                // service name; all other names go to the real context.
                return "com.mellerex.android.pp.component_service".equals(name)
                        ? new Object[]{component} : super.getSystemService(name);
            }
        };
    }

    private PPBaseResult run() throws Exception {
        // An empty bundle and a null third argument; the result is cast to the legacy base result
        // the tests inspect.
        return (PPBaseResult) new PPFetchCustomerCountriesJob().performRequest(jobContext, new Bundle(), null);
    }

    @Test
    public void expiredSessionIsRenewedOnceAndTheCallRetried() throws Exception {
        // The first answer triggers renewal and the second succeeds, so the job should send
        // exactly two requests.
        answers.add(answer(200, "application/json", "{\"Status\":{\"Code\":5}}"));
        answers.add(answer(200, "application/json", "{\"Status\":{\"Code\":0}}"));

        // Status 0 from the retry is returned, and the session token is the fake authenticate's.
        assertEquals(0, (int) run().getStatusCode());
        assertEquals(2, requested.size());
        assertEquals("fresh-session", auth.sessionToken);
    }

    @Test
    public void rejectedAuthTokenClearsTheCredentialsAndAsksForLogin() throws Exception {
        answers.add(answer(200, "application/json", "{\"Status\":{\"Code\":4}}"));

        // No retry for status 4: one request, the stored auth token is cleared and "loginRequired"
        // is raised.
        assertEquals(4, (int) run().getStatusCode());
        assertEquals(1, requested.size());
        assertNull(model.getAuthToken());
        assertTrue(events.contains("loginRequired"));
    }

    @Test
    public void clientThatMustUpgradeIsToldSo() throws Exception {
        // The status message rides along; the check is on the raised event and the returned
        // status.
        answers.add(answer(200, "application/json", "{\"Status\":{\"Code\":8,\"Message\":\"Update the app.\"}}"));

        assertEquals(8, (int) run().getStatusCode());
        assertTrue(events.contains("client_must_update"));
    }

    @Test
    public void failedHttpCallCarriesItsHttpCode() throws Exception {
        // A plain-text 503 has no status body, so its HTTP code becomes the status, with no retry.
        answers.add(answer(503, "text/plain", "down"));

        assertEquals(503, (int) run().getStatusCode());
        assertEquals(1, requested.size());
    }
}
