package com.mellerex.android.pp.data.model.device;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.data.model.SessionTokenResult;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Represents the data from a device unlock (or set passcode) response */
@AutoValue
public abstract class DeviceUnlockData implements SessionTokenResult {

  /**
   * Every result carries a code; the tokens are only set on success, the message only on failure.
   */
  public static Builder builder(ResultCode resultCode) {
    return new $AutoValue_DeviceUnlockData.Builder().resultCode(resultCode);
  }

  public static JsonAdapter<DeviceUnlockData> jsonAdapter(Moshi moshi) {
    return new AutoValue_DeviceUnlockData.MoshiJsonAdapter(moshi);
  }

  @Override
  public boolean success() {
    return resultCode() == ResultCode.SUCCESS;
  }

  @Json(name = "ResultCode")
  public abstract ResultCode resultCode();

  /** Token that lets the session be renewed later without the passcode. */
  @Json(name = "DeviceUnlockToken")
  @Nullable
  public abstract String deviceUnlockToken();

  @Json(name = "ErrorMessage")
  @Nullable
  public abstract String errorMessage();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder resultCode(ResultCode resultCode);

    public abstract Builder sessionToken(String sessionToken);

    public abstract Builder deviceUnlockToken(String deviceUnlockToken);

    public abstract Builder errorMessage(String errorMessage);

    public abstract DeviceUnlockData build();
  }

  public enum ResultCode {
    /** The passcode was accepted and a session was opened. */
    @Json(name = "Success")
    SUCCESS,
    /** The device's auth token is no longer valid. */
    @Json(name = "InvalidAuthToken")
    INVALID_AUTH_TOKEN,
    /** The passcode did not match. */
    @Json(name = "InvalidPasscode")
    INVALID_PASSCODE,
    /** Too many wrong passcodes in a row. */
    @Json(name = "TooManyAttempts")
    TOO_MANY_ATTEMPTS
  }
}
