/*
 * Value type holding one nullable auth token for a check-in request, with value-based equals,
 * hashCode and toString; the Json name on the getter maps the token to the AuthToken key.
 */
package com.mellerex.android.pp.data.interactor.device;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

abstract class $AutoValue_CheckinRequest extends CheckinRequest {

    public final String authToken;

    public $AutoValue_CheckinRequest(@Nullable String authToken) {
        this.authToken = authToken;
    }

    @Json(name = "AuthToken")
    @Nullable
    @Override
    public final String getAuthToken() {
        return authToken;
    }

    @Override
    public final String toString() {
        return "CheckinRequest{"
                + "authToken=" + authToken
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CheckinRequest) {
            CheckinRequest that = (CheckinRequest) o;
            // Compares through that.getAuthToken() rather than a field, so any CheckinRequest can
            // match; two null tokens count as equal.
            return ((this.authToken == null) ? (that.getAuthToken() == null) : this.authToken.equals(that.getAuthToken()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null token hashes as 0, so a request with no token hashes to 1 * 1000003 ^ 0 =
        // 1000003.
        h$ ^= (authToken == null) ? 0 : this.authToken.hashCode();
        return h$;
    }

}
