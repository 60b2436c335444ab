/*
 * Stores a login response as five properties with value semantics. The constructor rejects a null
 * resultCode, equals compares all five through the other object's accessors, hashCode mixes them
 * in field order, and toString prints them. There is no Builder, so every instance goes through
 * this one constructor, as AutoValue_LoginData's fromJson does.
 */
package com.mellerex.android.pp.data.model.register;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/**
 * Only resultCode is required; the credentials are set on success, the message on failure.
 */
abstract class $AutoValue_LoginData extends LoginData {

  private final LoginData.ResultCode resultCode;
  private final String errorMessage;
  private final String authToken;
  private final String salt;
  private final String deviceId;

  public $AutoValue_LoginData(
      LoginData.ResultCode resultCode,
      @Nullable String errorMessage,
      @Nullable String authToken,
      @Nullable String salt,
      @Nullable String deviceId) {
    // The check keeps resultCode non-null for the object's lifetime, which equals and hashCode
    // rely on when they call its methods directly.
    if (resultCode == null) {
      throw new NullPointerException("Null resultCode");
    }
    this.resultCode = resultCode;
    this.errorMessage = errorMessage;
    this.authToken = authToken;
    this.salt = salt;
    this.deviceId = deviceId;
  }

  @Json(name = "ResultCode")
  @Override
  public LoginData.ResultCode resultCode() {
    return resultCode;
  }

  @Json(name = "ErrorMessage")
  @Nullable
  @Override
  public String errorMessage() {
    return errorMessage;
  }

  @Json(name = "AuthToken")
  @Nullable
  @Override
  public String authToken() {
    return authToken;
  }

  @Json(name = "Salt")
  @Nullable
  @Override
  public String salt() {
    return salt;
  }

  @Json(name = "DeviceId")
  @Nullable
  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    // Every field is printed in full, authToken and salt included, with a null field shown as
    // "null".
    return "LoginData{"
        + "resultCode=" + resultCode + ", "
        + "errorMessage=" + errorMessage + ", "
        + "authToken=" + authToken + ", "
        + "salt=" + salt + ", "
        + "deviceId=" + deviceId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoginData) {
      LoginData that = (LoginData) o;
      return (this.resultCode.equals(that.resultCode()))
          && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()))
          && ((this.authToken == null) ? (that.authToken() == null) : this.authToken.equals(that.authToken()))
          && ((this.salt == null) ? (that.salt() == null) : this.salt.equals(that.salt()))
          && ((this.deviceId == null) ? (that.deviceId() == null) : this.deviceId.equals(that.deviceId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XORing, in declaration order. Null
    // fields contribute 0, and overflow wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= resultCode.hashCode();
    h$ *= 1000003;
    h$ ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (authToken == null) ? 0 : authToken.hashCode();
    h$ *= 1000003;
    h$ ^= (salt == null) ? 0 : salt.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceId == null) ? 0 : deviceId.hashCode();
    return h$;
  }

}
