package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Represents the data from an authentication response */
public abstract class AuthenticateData implements SessionTokenResult {

  public static Builder builder() {
    return new $AutoValue_AuthenticateData.Builder();
  }

  public static JsonAdapter<AuthenticateData> jsonAdapter(Moshi moshi) {
    return new AutoValue_AuthenticateData.MoshiJsonAdapter(moshi);
  }

  /**
   * Only SUCCESS counts. Either invalid-token code, or a null resultCode, yields false without
   * throwing.
   */
  @Override
  public boolean success() {
    return resultCode() == ResultCode.SUCCESS;
  }

  @Json(name = "ResultCode")
  public abstract ResultCode resultCode();

  @Json(name = "ErrorMessage")
  @Nullable
  public abstract String errorMessage();

  public abstract static class Builder {
    public abstract Builder resultCode(ResultCode resultCode);

    public abstract Builder sessionToken(String sessionToken);

    public abstract Builder errorMessage(String errorMessage);

    public abstract AuthenticateData build();
  }

  public enum ResultCode {
    /** Result when the client authentication request is successful. */
    @Json(name = "Success")
    SUCCESS,
    /** Result when the authentication token is not valid. */
    @Json(name = "InvalidAuthToken")
    INVALID_AUTH_TOKEN,
    /** Result when the user device's unlock token is not valid. */
    @Json(name = "InvalidDeviceUnlockToken")
    INVALID_DEVICE_TOKEN
  }
}
