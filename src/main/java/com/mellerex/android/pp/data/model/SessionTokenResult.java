/*
 * Contract for a response that reports success and carries a nullable session token read from the
 * SessionToken key.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public interface SessionTokenResult {
    @Json(name = "SessionToken")
    @Nullable
    String sessionToken();

    boolean success();
}
