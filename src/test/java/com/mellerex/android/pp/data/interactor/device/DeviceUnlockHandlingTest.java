/*
 * Feeds unlock and set-passcode answers to the result handlers and checks their effect on one
 * shared UserAuthentication and SecureCache. setUp builds an application model over preferences
 * holding only an auth token, takes its authentication, and builds a secure cache over three
 * separate preference files; each test then makes fresh handlers over a new UnlockDevice or
 * SetPasscode that share that state. Since the state is shared, a later step in a test sees what
 * an earlier handler did.
 */
package com.mellerex.android.pp.data.interactor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.storage.Base64EncodedPreferences;
import com.mellerex.android.pp.utils.storage.EncryptedStorageManager;
import com.mellerex.android.pp.utils.storage.SecureCache;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What an unlock (or set-passcode) answer does to the session: a success opens it, an invalid auth
 * token, too many attempts or a failing API status end it, a wrong passcode leaves it alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUnlockHandlingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built in setUp over the "auth" preferences; its UserAuthentication is the one every handler
     * changes.
     */
    private PPApplicationModel model;
    private UserAuthentication auth;
    /**
     * Asserted on directly: a successful unlock must leave a secret key in its storage manager.
     */
    private SecureCache secureCache;
    private UnlockDeviceRequest request;

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Before
    public void setUp() {
        SharedPreferences preferences = prefs("auth");
        // Only the auth token is stored; no passcode flag is set, so isPasscodeSet starts false.
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").apply();
        model = new PPApplicationModel(context, preferences);
        // Payment methods are already held, so a success starts no fetch services.
        model.setPaymentMethods(new ArrayList<>());
        auth = model.getUserAuthentication();
        // The cache's data, its salt and the model's auth preferences live in separate files, so
        // none of them overwrites the others.
        secureCache = new SecureCache(new Moshi.Builder().build(),
                new EncryptedStorageManager(new Base64EncodedPreferences(prefs("cache")), null),
                new SecureCache.SaltStorage(new Base64EncodedPreferences(prefs("salt"))));
        request = UnlockDeviceRequest.newBuilder().setAuthToken("auth-token").setPasscodeHash("hash")
                .setDeviceUnlockMethod(ConfirmationMethod.MANUAL).build();
    }

    /**
     * A new use case per handler; the null arguments and the one request built in setUp are the
     * same in every test.
     */
    private UnlockDevice unlockDevice() {
        return new UnlockDevice(null, null, auth, new PrefetchServiceUtil(context, model), secureCache, request);
    }

    @Test
    public void successOpensTheSessionAndUnlocksTheCache() {
        DeviceUnlockData data = DeviceUnlockData.builder(DeviceUnlockData.ResultCode.SUCCESS)
                .sessionToken("session").deviceUnlockToken("unlock").build();
        // The handler copies both tokens from the answer onto auth, and unlocks the cache.
        new UnlockDeviceResultHandler(unlockDevice(), 0).call(data);

        assertEquals("session", auth.sessionToken);
        assertEquals("unlock", auth.deviceUnlockToken);
        assertNotNull(secureCache.storageManager.secretKey);
    }

    @Test
    public void onlyAnInvalidAuthTokenOrTooManyAttemptsEndTheSession() {
        // A session is set first so that clearing it can be told apart from never having one.
        auth.setSessionToken("session");
        new UnlockDeviceResultHandler(unlockDevice(), 0).call(
                DeviceUnlockData.builder(DeviceUnlockData.ResultCode.INVALID_PASSCODE).errorMessage("wrong").build());
        // A wrong passcode keeps the session and does not mark it expired.
        assertEquals("session", auth.sessionToken);
        assertFalse(auth.sessionExpired);

        new UnlockDeviceResultHandler(unlockDevice(), 0).call(
                DeviceUnlockData.builder(DeviceUnlockData.ResultCode.TOO_MANY_ATTEMPTS).errorMessage("locked").build());
        // Too many attempts clears the session token and marks it expired.
        assertNull(auth.sessionToken);
        assertTrue(auth.sessionExpired);
    }

    @Test
    public void aFailingApiStatusEndsTheSessionOtherErrorsDoNot() {
        auth.setSessionToken("session");
        // This handler is given a Throwable instead of an answer; a plain exception leaves the
        // session as it was.
        new UnlockDeviceResultHandler(unlockDevice(), 1).call(new RuntimeException("offline"));
        assertEquals("session", auth.sessionToken);

        new UnlockDeviceResultHandler(unlockDevice(), 1).call(
                ApiCallException.create(Status.create(StatusCode.INVALID_AUTH_TOKEN)));
        assertNull(auth.sessionToken);
        assertTrue(auth.sessionExpired);
    }

    @Test
    public void setPasscodeMarksThePasscodeSetOnlyOnSuccess() {
        // Built from the same auth, model and cache as the unlock handlers, so the passcode flag
        // it sets is the one asserted below.
        SetPasscode setPasscode = new SetPasscode(null, null, auth, null, new PrefetchServiceUtil(context, model),
                new ShortcutUtils(context, model, null, model, auth), secureCache, request);
        SetPasscodeUnlockHandler handler = new SetPasscodeUnlockHandler(setPasscode);
        DeviceUnlockData failed = DeviceUnlockData.builder(DeviceUnlockData.ResultCode.INVALID_AUTH_TOKEN).build();

        // A failed answer leaves the flag unset, since no passcode was set beforehand.
        handler.call(failed);
        assertFalse(auth.isPasscodeSet());
        // A failed answer is passed on as it is, without checking in.
        assertSame(failed, handler.checkIn(failed).toBlocking().single());

        // Only a SUCCESS answer marks the passcode set.
        handler.call(DeviceUnlockData.builder(DeviceUnlockData.ResultCode.SUCCESS).sessionToken("s").build());
        assertTrue(auth.isPasscodeSet());
    }
}
