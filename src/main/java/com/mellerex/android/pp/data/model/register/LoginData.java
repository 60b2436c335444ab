package com.mellerex.android.pp.data.model.register;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Represents the data from a login (confirmation code) response */
@AutoValue
public abstract class LoginData {

  public static JsonAdapter<LoginData> jsonAdapter(Moshi moshi) {
    return new AutoValue_LoginData.MoshiJsonAdapter(moshi);
  }

  public boolean success() {
    return resultCode() == ResultCode.SUCCESS;
  }

  @Json(name = "ResultCode")
  public abstract ResultCode resultCode();

  @Json(name = "ErrorMessage")
  @Nullable
  public abstract String errorMessage();

  /** The device's auth token, set on success. */
  @Json(name = "AuthToken")
  @Nullable
  public abstract String authToken();

  /** Salt for the passcode hash, set on success. */
  @Json(name = "Salt")
  @Nullable
  public abstract String salt();

  @Json(name = "DeviceId")
  @Nullable
  public abstract String deviceId();

  public enum ResultCode {
    @Json(name = "Success")
    SUCCESS,
    /** The code was wrong or expired. */
    @Json(name = "Failed")
    FAILED,
    /** The login token is no longer usable: the login has to start again. */
    @Json(name = "Restart")
    RESTART
  }
}
