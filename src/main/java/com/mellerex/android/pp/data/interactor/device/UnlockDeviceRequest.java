/*
 * Abstract unlock request whose builder collects the auth token, passcode hash and unlock method,
 * all three required, and whose getters carry the JSON key names.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.Json;

public abstract class UnlockDeviceRequest {

    /**
     * Returns a new, empty builder each time; its build throws IllegalStateException if any field
     * is left unset.
     */
    public static Builder newBuilder() {
        return new $AutoValue_UnlockDeviceRequest.Builder();
    }

    @Json(name = "AuthToken")
    public abstract String getAuthToken();

    @Json(name = "Passcode")
    public abstract String getPasscodeHash();

    @Json(name = "DeviceUnlockMethod")
    public abstract ConfirmationMethod getDeviceUnlockMethod();

    public abstract static class Builder {
        public abstract Builder setAuthToken(String authToken);

        public abstract Builder setPasscodeHash(String passcodeHash);

        public abstract Builder setDeviceUnlockMethod(ConfirmationMethod deviceUnlockMethod);

        public abstract UnlockDeviceRequest build();
    }
}
