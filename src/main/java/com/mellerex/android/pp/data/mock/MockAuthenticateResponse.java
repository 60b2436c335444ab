/*
 * Lists the fake authentication responses that can be chosen, each pairing a display label with a
 * ready BaseResult. Three constants wrap data from MockAuthenticateData. UNKNOWN_ERROR instead
 * carries an UNKNOWN_ERROR status and no data. Each BaseResult is created once, when the enum
 * initializes, and the same instance is returned on every access.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;

/**
 * Represents an {@link AuthenticateData} result for fake network responses
 */
public enum MockAuthenticateResponse {

    SUCCESS(
            "Success",
            new BaseResult<>(MockAuthenticateData.successData)),

    INVALID_AUTH_TOKEN(
            "Invalid auth token",
            new BaseResult<>(MockAuthenticateData.invalidAuthTokenData)),

    INVALID_DEVICE_TOKEN(
            "Invalid device token",
            new BaseResult<>(MockAuthenticateData.invalidDeviceTokenData)),

    /**
     * The data is null here, so code that reads this constant's payload without first checking the
     * status gets null.
     */
    UNKNOWN_ERROR(
            "Unknown error",
            new BaseResult<>(Status.create(StatusCode.UNKNOWN_ERROR), null));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockAuthenticateResponse(String name, BaseResult<AuthenticateData> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<AuthenticateData> response;
}
