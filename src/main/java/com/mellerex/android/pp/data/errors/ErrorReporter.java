/*
 * Routes errors from service calls to logging and analytics. API exceptions only ever reach the
 * debug log. Other throwables are classified by ServiceCallErrorType and, unless unclassified, are
 * also sent to the tracker as an event.
 */
package com.mellerex.android.pp.data.errors;

import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ErrorReporter {

    public final Tracker tracker;

    @Inject
    public ErrorReporter(Tracker tracker){
        this.tracker = tracker;
    }

    public final void report(Throwable throwable) {
        if (throwable instanceof ApiCallException) {
            ApiCallException e = (ApiCallException)throwable;
            Status apiStatus = e.getApiStatus();
            // Logs at debug level only for HTTP 500, a missing status, or a status that claims
            // success; any other API status produces no output here.
            if (e.getHttpCode() == HttpURLConnection.HTTP_INTERNAL_ERROR || apiStatus == null || apiStatus.statusCode() == StatusCode.REQUEST_SUCCESS) {
                // Report API call error only in bad cases.
                Timber.d(e, null);
            }
        } else {
            ServiceCallErrorType errorType = ServiceCallErrorType.fromThrowable(throwable);
            String errorMessage = throwable.getClass().getSimpleName();
            // Unclassified throwables go to the debug log only. Timeouts, network failures and
            // NoConnectionException are logged at info and tracked as a Connection failure event,
            // labelled with the simple class name, e.g. SocketTimeoutException.
            if (errorType == ServiceCallErrorType.REQUEST_JOB_ERROR) {
                Timber.d(throwable, errorMessage);
            } else {
                Timber.i(throwable, errorMessage);
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.setCategory("Application");
                builder.setAction("Connection failure");
                builder.setLabel(errorMessage);
                tracker.track(builder.build());
            }
        }
    }
}
