/*
 * Lists the fake device-unlock outcomes that can be chosen, each pairing a display label with a
 * BaseResult built once when the enum initializes. Four constants wrap MockDeviceUnlockResults
 * data whose result code distinguishes success from each failure. ERROR_UNKNOWN carries an
 * UNKNOWN_ERROR status with null data.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.server.StatusCode;

/**
 * Represents a {@link DeviceUnlockData} result for fake network responses
 */
public enum MockDeviceUnlockResponse {

    SUCCESS(
            "Success",
            new BaseResult<>(MockDeviceUnlockResults.successResult)
    ),

    ERROR_INVALID_PASSCODE(
            "Invalid passcode",
            new BaseResult<>(MockDeviceUnlockResults.invalidPasscodeResult)
    ),

    ERROR_TOO_MANY_ATTEMPTS(
            "Too many attempts",
            new BaseResult<>(MockDeviceUnlockResults.tooManyAttemptsResult)
    ),

    ERROR_INVALID_AUTH(
            "Invalid auth token",
            new BaseResult<>(MockDeviceUnlockResults.invalidAuthResult)
    ),

    ERROR_UNKNOWN(
            "Unknown error",
            new BaseResult<>(Status.create(StatusCode.UNKNOWN_ERROR), null)
    );

    private final String name;

    MockDeviceUnlockResponse(String name, BaseResult<DeviceUnlockData> response) {
        this.name = name;
        this.response = response;
    }

    /**
     * Returns the label rather than the constant name, so Enum.valueOf must be given the name,
     * such as ERROR_UNKNOWN, not this text.
     */
    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<DeviceUnlockData> response;
}
