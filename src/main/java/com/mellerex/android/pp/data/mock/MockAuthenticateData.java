/*
 * Holds three prebuilt AuthenticateData values: one success and two failures.
 * MockAuthenticateResponse wraps them so that a fake server can return a fixed authentication
 * outcome. All three are static and are built once, when the class is first used.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.AuthenticateData;

/**
 * Mock {@link AuthenticateData}.
 *
 * Use to quickly generate ideal Authentication scenarios.
 */
public final class MockAuthenticateData{

    /**
     * Only the success case carries a session token; each failure case sets an error message
     * instead.
     */
    public static final AuthenticateData successData = AuthenticateData.builder()
            .sessionToken("Mock session token!")
            .resultCode(AuthenticateData.ResultCode.SUCCESS)
            .build();

    public static final AuthenticateData invalidDeviceTokenData = AuthenticateData.builder()
            .errorMessage("Mock - Invalid Device Token")
            .resultCode(AuthenticateData.ResultCode.INVALID_DEVICE_TOKEN)
            .build();

    public static final AuthenticateData invalidAuthTokenData = AuthenticateData.builder()
            .errorMessage("Mock - Invalid Auth Token")
            .resultCode(AuthenticateData.ResultCode.INVALID_AUTH_TOKEN)
            .build();

    // Utility class
    public MockAuthenticateData() {
        throw new AssertionError("Non-instantiable.");
    }
}
