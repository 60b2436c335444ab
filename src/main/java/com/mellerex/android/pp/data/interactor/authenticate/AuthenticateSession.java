/*
 * Exchanges the stored auth token and device unlock token for a session token through the
 * service's authenticate call. createObservable builds the request body from the shared
 * UserAuthentication object. execute wraps the base use case's stream. On a successful result it
 * writes the new session token back onto that same object. A failed result code, or an
 * ApiCallException with UNKNOWN_ERROR status, goes to reportResult instead, which records an
 * analytics event and logs the user out.
 */
package com.mellerex.android.pp.data.interactor.authenticate;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.moshi.Json;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

import timber.log.Timber;

public class AuthenticateSession extends ApiUseCase<AuthenticateData> {

    public final MellerexService service;
    public final UserAuthentication auth;
    public final Tracker tracker;

    public AuthenticateSession(MellerexService service, ApiCallTransformer apiCallTransformer, UserAuthentication auth, Tracker tracker) {
        super(apiCallTransformer);
        this.service = service;
        this.auth = auth;
        this.tracker = tracker;
    }

    @Override
    public final Observable<BaseResult<AuthenticateData>> createObservable() {
        // A missing token is only logged at debug level and the Exception is created just to carry
        // a stack trace; the request body is still built, with a null AuthToken.
        String authToken = auth.getAuthToken();
        if (authToken == null) {
            Timber.d(new Exception("Null auth token while authenticating session token in AuthenticateSession (" + getClass().getName() + ")"), null);
        }
        return service.authenticate(new Body(authToken, auth.deviceUnlockToken));
    }

    @Override
    public final Observable<AuthenticateData> execute() {
        // doOnNext and doOnError only add side effects; the result or error still reaches the
        // subscriber unchanged after the session token is stored or the logout runs.
        return super.execute().doOnNext(result -> {
            if (result.success()) {
                auth.setSessionToken(result.sessionToken());
            } else {
                reportResult(result.resultCode());
            }
        }).doOnError(throwable -> {
            // Errors of any other type, or ApiCallExceptions with any other status, pass through
            // without logging the user out.
            if (throwable instanceof ApiCallException && ((ApiCallException) throwable).getStatusCode() == StatusCode.UNKNOWN_ERROR) {
                this.reportResult(null);
            }
        });
    }

    /**
     * Turns the result code into an event action: INVALID_AUTH_TOKEN gives "Auth token expired",
     * INVALID_DEVICE_TOKEN gives "Device token expired", and null or any other code gives "Unknown
     * error". Putting the constant first in equals keeps a null code from throwing. Every call
     * ends in logOut and passcodeSet being cleared.
     */
    public final void reportResult(@Nullable AuthenticateData.ResultCode resultCode) {
        String reason;
        if (AuthenticateData.ResultCode.INVALID_AUTH_TOKEN.equals(resultCode)) {
            reason = "Auth token expired";
        } else if (AuthenticateData.ResultCode.INVALID_DEVICE_TOKEN.equals(resultCode)) {
            reason = "Device token expired";
        } else {
            reason = "Unknown error";
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Authentication");
        builder.setAction(reason);
        // The mobile number is read here, before logOut runs below.
        builder.setLabel(auth.getMobileNumber());
        tracker.track(builder.build());
        auth.logOut();
        auth.passcodeSet = false;
    }

    @JSAKeepNames
    public static class Body {
        @Json(name = "AuthToken")
        public final String authToken;
        @Json(name = "DeviceUnlockToken")
        public final String deviceUnlockToken;

        public Body(String authToken, String deviceUnlockToken) {
            this.authToken = authToken;
            this.deviceUnlockToken = deviceUnlockToken;
        }
    }
}
