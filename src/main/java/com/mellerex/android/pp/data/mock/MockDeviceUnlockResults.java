/*
 * Provides one DeviceUnlockData for each unlock outcome, for MockDeviceUnlockResponse to wrap. The
 * builder takes the result code first and the other fields after it. Success carries a session
 * token and a device unlock token, while each failure carries only an error message.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.device.DeviceUnlockData;

/**
 * Mock {@link DeviceUnlockData}.
 *
 * Use to quickly generate ideal unlock scenarios. Network tokens are fake.
 */
public final class MockDeviceUnlockResults {

    public static final DeviceUnlockData successResult = DeviceUnlockData
            .builder(DeviceUnlockData.ResultCode.SUCCESS)
            .sessionToken("ba247a7c-bc3d-4ed3-a631-7caea2c27615")
            .deviceUnlockToken("eyJpZCI6IjIwMTYtMDgtMTBUMDQ6MTU6...")
            .build();

    public static final DeviceUnlockData invalidPasscodeResult = DeviceUnlockData
            .builder(DeviceUnlockData.ResultCode.INVALID_PASSCODE)
            .errorMessage("That's the wrong passcode.")
            .build();

    public static final DeviceUnlockData tooManyAttemptsResult = DeviceUnlockData
            .builder(DeviceUnlockData.ResultCode.TOO_MANY_ATTEMPTS)
            .errorMessage("Too many incorrect attempts.")
            .build();

    public static final DeviceUnlockData invalidAuthResult = DeviceUnlockData
            .builder(DeviceUnlockData.ResultCode.INVALID_AUTH_TOKEN)
            .errorMessage("Account not active.")
            .build();

    // Utility class
    public MockDeviceUnlockResults() {
        // Throws on any call, direct or reflective, so the class is used only through its static
        // fields.
        throw new AssertionError("Non-instantiable.");
    }
}
