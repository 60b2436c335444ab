/*
 * Immutable unlock request in which all three fields are required. The constructor rejects any
 * null with a NullPointerException, while the nested Builder takes fields one at a time and then
 * reports every missing one in a single IllegalStateException. equals, hashCode and toString use
 * all three fields. The getter Json names map the fields to the AuthToken, Passcode and
 * DeviceUnlockMethod keys. build and the JSON adapter both create the concrete
 * AutoValue_UnlockDeviceRequest subclass.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.Json;

abstract class $AutoValue_UnlockDeviceRequest extends UnlockDeviceRequest {

    public final String authToken;
    public final String passcodeHash;
    public final ConfirmationMethod deviceUnlockMethod;

    public $AutoValue_UnlockDeviceRequest(
            String authToken,
            String passcodeHash,
            ConfirmationMethod deviceUnlockMethod) {
        // Each check runs before its assignment, so a half-filled object is never produced; the
        // message names the first null field in argument order.
        if (authToken == null) {
            throw new NullPointerException("Null authToken");
        }
        this.authToken = authToken;
        if (passcodeHash == null) {
            throw new NullPointerException("Null passcodeHash");
        }
        this.passcodeHash = passcodeHash;
        if (deviceUnlockMethod == null) {
            throw new NullPointerException("Null deviceUnlockMethod");
        }
        this.deviceUnlockMethod = deviceUnlockMethod;
    }

    @Json(name = "AuthToken")
    @Override
    public final String getAuthToken() {
        return authToken;
    }

    /**
     * The field is named passcodeHash, but it is read and written under the JSON key Passcode.
     */
    @Json(name = "Passcode")
    @Override
    public final String getPasscodeHash() {
        return passcodeHash;
    }

    @Json(name = "DeviceUnlockMethod")
    @Override
    public final ConfirmationMethod getDeviceUnlockMethod() {
        return deviceUnlockMethod;
    }

    @Override
    public final String toString() {
        return "UnlockDeviceRequest{"
                + "authToken=" + authToken + ", "
                + "passcodeHash=" + passcodeHash + ", "
                + "deviceUnlockMethod=" + deviceUnlockMethod
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UnlockDeviceRequest) {
            UnlockDeviceRequest that = (UnlockDeviceRequest) o;
            // Fields are never null here, so equals is called on them directly; comparing through
            // the getters lets any UnlockDeviceRequest match.
            return (this.authToken.equals(that.getAuthToken()))
                    && (this.passcodeHash.equals(that.getPasscodeHash()))
                    && (this.deviceUnlockMethod.equals(that.getDeviceUnlockMethod()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        // Before each field's hash is XORed in, the running value is multiplied by 1000003, so the
        // field order changes the result.
        h$ *= 1000003;
        h$ ^= this.authToken.hashCode();
        h$ *= 1000003;
        h$ ^= this.passcodeHash.hashCode();
        h$ *= 1000003;
        h$ ^= this.deviceUnlockMethod.hashCode();
        return h$;
    }

    /**
     * Mutable builder whose setters accept null and return this for chaining; all checks wait
     * until build.
     */
    public static final class Builder extends UnlockDeviceRequest.Builder {
        public String authToken;
        public String passcodeHash;
        public ConfirmationMethod deviceUnlockMethod;
        @Override
        public final UnlockDeviceRequest.Builder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }
        @Override
        public final UnlockDeviceRequest.Builder setPasscodeHash(String passcodeHash) {
            this.passcodeHash = passcodeHash;
            return this;
        }
        @Override
        public final UnlockDeviceRequest.Builder setDeviceUnlockMethod(ConfirmationMethod deviceUnlockMethod) {
            this.deviceUnlockMethod = deviceUnlockMethod;
            return this;
        }
        @Override
        public final UnlockDeviceRequest build() {
            // Collects the names of unset fields. For example, with only authToken set, the
            // message reads "Missing required properties: passcodeHash deviceUnlockMethod".
            String missing = "";
            if (this.authToken == null) {
                missing += " authToken";
            }
            if (this.passcodeHash == null) {
                missing += " passcodeHash";
            }
            if (this.deviceUnlockMethod == null) {
                missing += " deviceUnlockMethod";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // All three values are non-null here, so the constructor's own null checks cannot fire
            // from this path.
            return new AutoValue_UnlockDeviceRequest(
                    this.authToken,
                    this.passcodeHash,
                    this.deviceUnlockMethod);
        }
    }

}
