/*
 * Unchecked exception that describes a failed API call by its HTTP code, API status and endpoint
 * path. Instances come from builder(), whose concrete type is AutoValue_ApiCallException.
 */
package com.mellerex.android.pp.data.errors;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;

import java.net.HttpURLConnection;
import java.util.Locale;

/** Exception with contextual information from API call */
public abstract class ApiCallException extends RuntimeException {

    // HTTP response code.
    public abstract int getHttpCode();
    // Api status from response.
    @Nullable
    public abstract Status getApiStatus();
    // Endpoint path. May be null.
    @Nullable public abstract String getEndpointPath();

    public static abstract class Builder {

        public abstract Builder setHttpCode(int httpCode);

        public abstract Builder setApiStatus(Status apiStatus);

        public abstract Builder setEndpointPath(String endpointPath);

        public abstract ApiCallException build();
    }

    @Nullable
    public final StatusCode getStatusCode() {
        Status apiStatus = getApiStatus();
        // Returns null when no API status was set, as happens with create(null).
        return apiStatus == null ? null : apiStatus.statusCode();
    }

    @Override
    public final String getMessage() {
        // Locale.US keeps the HTTP code in ASCII digits on any device; a missing status or path
        // prints as null.
        return String.format(Locale.US, "HTTP code: %d, API status: %s, Endpoint: %s", getHttpCode(), getApiStatus(), getEndpointPath());
    }

    public static ApiCallException create(@Nullable Status status) {
        // Sets the HTTP code to 200 and the given status, and leaves the endpoint path null.
        return builder().setHttpCode(HttpURLConnection.HTTP_OK).setApiStatus(status).build();
    }

    public static Builder builder() {
        return new AutoValue_ApiCallException.Builder();
    }
}
