/*
 * Runs GetBill over a fake service and the app's real API transformer to check how statuses in an
 * answer come out: a failing status is raised as an ApiCallException carrying it, an invalid
 * session triggers the "authenticate" call and a second try of the original call, and "not found"
 * yields a null bill. The answers map is read only when a call is made, so each test fills it
 * after setUp has wired everything together.
 */
package com.mellerex.android.pp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.interactor.bill.GetBill;
import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.server.StatusCode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

/**
 * How API statuses come out of a use case: a failing status becomes an ApiCallException with that
 * status, an invalid session is renewed and the call repeated, and GetBill reads "not found" as no
 * bill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallStatusTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keyed by service method name; FakeApi looks an entry up on every call, so entries put here
     * after setUp still take effect.
     */
    private final Map<String, Supplier<Observable<?>>> answers = new HashMap<>();
    private UserAuthentication auth;
    private GetBill getBill;

    @Before
    public void setUp() {
        SharedPreferences preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // An auth token and the passcode flag are stored first because UserAuthentication is built
        // over these preferences.
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").putBoolean("PP_PASSCODE_SET", true).apply();
        auth = new UserAuthentication(preferences, new UserAuthentication.Callbacks() {
            @Override public void onSessionChanged() { }
            @Override public void onCredentialsCleared() { }
            @Override public void onLoggedOut() { }
        });
        MellerexService service = FakeApi.service(answers);
        // The same service backs both the bill call and the session renewal made through the
        // transformer.
        getBill = new GetBill(7L, "token", service, FakeApi.transformer(context, service, auth));
    }

    /**
     * Wraps only a status with no data, which is how a failing or "not found" answer looks to the
     * transformer.
     */
    private static Observable<?> status(StatusCode code) {
        return Observable.just(new BaseResult<Bill>(Status.create(code), null));
    }

    @Test
    public void aFailingStatusBecomesAnApiCallException() {
        answers.put("getBill", () -> status(StatusCode.API_MAINTENANCE));

        // materialize turns the error into a notification, so single() hands back the throwable
        // instead of throwing it.
        Throwable error = getBill.execute().materialize().toBlocking().single().getThrowable();

        assertEquals(StatusCode.API_MAINTENANCE, ((ApiCallException) error).getStatusCode());
    }

    @Test
    public void anInvalidSessionIsRenewedAndTheCallRepeated() {
        Bill bill = Bill.builder().title("Power").build();
        AtomicInteger calls = new AtomicInteger();
        // The first subscription gets the invalid-session status and each later one the bill;
        // FakeApi defers the supplier, so the retry reaches it again.
        answers.put("getBill", () -> calls.getAndIncrement() == 0
                ? status(StatusCode.INVALID_SESSION_TOKEN)
                : Observable.just(new BaseResult<>(bill)));
        answers.put("authenticate", () -> Observable.just(new BaseResult<>(AuthenticateData.builder()
                .resultCode(AuthenticateData.ResultCode.SUCCESS).sessionToken("renewed").build())));

        // Two calls and the stored token show the path: fail, authenticate and store "renewed",
        // then call again and emit the bill.
        assertSame(bill, getBill.execute().toBlocking().single());
        assertEquals(2, calls.get());
        assertEquals("renewed", auth.sessionToken);
    }

    @Test
    public void getBillReadsNotFoundAsNoBill() {
        answers.put("getBill", () -> status(StatusCode.NOT_FOUND));

        // A NOT_FOUND status is emitted as a single null item, not as an error.
        assertNull(getBill.execute().toBlocking().single());
    }
}
