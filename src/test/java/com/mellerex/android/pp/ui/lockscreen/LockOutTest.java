/*
 * Each test builds a real PPApplicationModel over preferences that hold an auth token and a
 * passcode flag. It adds a fake service that answers only unlockDevice and a LockScreenPresenter
 * over an UnlockDeviceFactory, then submits a passcode and runs the main looper. The first test
 * follows a successful call whose payload reports too many attempts; the second follows a call
 * that fails outright. The tests then check the auth state, and either the view calls or the
 * throwables that reached the presenter's error handler.
 */
package com.mellerex.android.pp.ui.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.FakeApi;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceFactory;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

/**
 * The answer to the last wrong passcode allowed: the credentials are cleared and the lock screen
 * sends the user to activation. An unlock that fails with an error goes to the screen's error
 * handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockOutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tooManyAttemptsClearTheCredentialsAndLeadToLogin() {
        // Both tests use the same "auth" file. Robolectric sets up a fresh application for every
        // test, so values written in one test do not reach the other.
        SharedPreferences preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once, so the model built next starts out
        // signed in with a passcode set.
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").putBoolean("PP_PASSCODE_SET", true).apply();
        PPApplicationModel model = new PPApplicationModel(context, preferences);
        model.setPaymentMethods(new ArrayList<>());
        UserAuthentication auth = model.getUserAuthentication();
        Map<String, Supplier<Observable<?>>> answers = new HashMap<>();
        // The call itself succeeds. The lockout comes from the payload's TOO_MANY_ATTEMPTS result
        // code, not from the status.
        answers.put("unlockDevice", () -> Observable.just(new BaseResult<>(Status.create(StatusCode.REQUEST_SUCCESS),
                DeviceUnlockData.builder(DeviceUnlockData.ResultCode.TOO_MANY_ATTEMPTS).errorMessage("Too many").build())));
        MellerexService service = FakeApi.service(answers);
        // Every dependency is passed as a supplier. The transformer is tied to the same service
        // and auth, so the test reads the effects of the unlock on auth.
        UnlockDeviceFactory unlockDeviceFactory = new UnlockDeviceFactory(() -> service,
                () -> FakeApi.transformer(context, service, auth), () -> auth,
                () -> new PrefetchServiceUtil(context, model), () -> null);
        // The fifth argument, null here, is the error handler that the second test fills with
        // handled::add.
        LockScreenPresenter presenter = new LockScreenPresenter(null, unlockDeviceFactory, new PPPasscodeUtils(model),
                auth, null, null, null, null);
        List<String> viewCalls = new ArrayList<>();
        // Every view call is recorded by name. Only getResources gets a real answer, backed by the
        // app's resources; every other method returns null.
        presenter.attachView(Proxy.newProxyInstance(LockScreenView.class.getClassLoader(),
                new Class<?>[]{LockScreenView.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return method.getName().equals("getResources") ? context.getResources() : null;
                }));

        presenter.unlockDevice("2222", ConfirmationMethod.MANUAL);
        // Runs the unlock result that was delivered on the main looper, so the asserts see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        // The passcode flag and the auth token are both gone, and the view was asked to navigate
        // to login.
        assertFalse(auth.isPasscodeSet());
        assertNull(auth.getAuthToken());
        assertTrue(viewCalls.contains("navigateToLogin"));
    }

    @Test
    public void anUnlockErrorReachesTheErrorHandler() {
        SharedPreferences preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").putBoolean("PP_PASSCODE_SET", true).apply();
        PPApplicationModel model = new PPApplicationModel(context, preferences);
        UserAuthentication auth = model.getUserAuthentication();
        IOException unreachable = new IOException("server unreachable");
        Map<String, Supplier<Observable<?>>> answers = new HashMap<>();
        // Observable.error makes the unlock call fail with this exception when subscribed.
        answers.put("unlockDevice", () -> Observable.error(unreachable));
        MellerexService service = FakeApi.service(answers);
        UnlockDeviceFactory unlockDeviceFactory = new UnlockDeviceFactory(() -> service,
                () -> FakeApi.transformer(context, service, auth), () -> auth,
                () -> new PrefetchServiceUtil(context, model), () -> null);
        List<Throwable> handled = new ArrayList<>();
        LockScreenPresenter presenter = new LockScreenPresenter(null, unlockDeviceFactory, new PPPasscodeUtils(model),
                auth, handled::add, null, null, null);
        presenter.attachView(Proxy.newProxyInstance(LockScreenView.class.getClassLoader(),
                new Class<?>[]{LockScreenView.class}, (proxy, method, args) -> null));

        presenter.unlockDevice("2222", ConfirmationMethod.MANUAL);
        shadowOf(Looper.getMainLooper()).idle();

        // The error is reported exactly once.
        assertEquals(1, handled.size());
        // The passcode flag is still set: a failed call leaves the credentials alone, unlike the
        // TOO_MANY_ATTEMPTS answer in the first test.
        assertTrue(auth.isPasscodeSet());
    }
}
