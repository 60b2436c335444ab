/*
 * Abstract check-in request exposing one nullable auth token, serialized as AuthToken.
 */
package com.mellerex.android.pp.data.interactor.device;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public abstract class CheckinRequest {

    @Json(name = "AuthToken")
    @Nullable
    public abstract String getAuthToken();

}
