/*
 * Stores a device unlock response as four properties with value semantics. The constructor rejects
 * a null resultCode, equals and hashCode compare all four, and toString prints them. The nested
 * Builder gathers values through setters that may run in any order and any number of times; build
 * then checks resultCode and creates the concrete AutoValue_DeviceUnlockData.
 * DeviceUnlockData.builder starts a Builder with the code already set.
 */
package com.mellerex.android.pp.data.model.device;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/**
 * Only resultCode is required; the tokens and the error message may be null.
 */
abstract class $AutoValue_DeviceUnlockData extends DeviceUnlockData {

  private final String sessionToken;
  private final DeviceUnlockData.ResultCode resultCode;
  private final String deviceUnlockToken;
  private final String errorMessage;

  public $AutoValue_DeviceUnlockData(
      @Nullable String sessionToken,
      DeviceUnlockData.ResultCode resultCode,
      @Nullable String deviceUnlockToken,
      @Nullable String errorMessage) {
    this.sessionToken = sessionToken;
    // Failing here lets equals and hashCode use resultCode without a null check. JSON parsing that
    // finds no ResultCode also ends at this throw.
    if (resultCode == null) {
      throw new NullPointerException("Null resultCode");
    }
    this.resultCode = resultCode;
    this.deviceUnlockToken = deviceUnlockToken;
    this.errorMessage = errorMessage;
  }

  @Json(name = "SessionToken")
  @Nullable
  @Override
  public String sessionToken() {
    return sessionToken;
  }

  @Json(name = "ResultCode")
  @Override
  public DeviceUnlockData.ResultCode resultCode() {
    return resultCode;
  }

  @Json(name = "DeviceUnlockToken")
  @Nullable
  @Override
  public String deviceUnlockToken() {
    return deviceUnlockToken;
  }

  @Json(name = "ErrorMessage")
  @Nullable
  @Override
  public String errorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "DeviceUnlockData{"
        + "sessionToken=" + sessionToken + ", "
        + "resultCode=" + resultCode + ", "
        + "deviceUnlockToken=" + deviceUnlockToken + ", "
        + "errorMessage=" + errorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceUnlockData) {
      // The other object is read through its accessors, so any DeviceUnlockData with the same four
      // values is equal, including one from another subclass.
      DeviceUnlockData that = (DeviceUnlockData) o;
      return ((this.sessionToken == null) ? (that.sessionToken() == null) : this.sessionToken.equals(that.sessionToken()))
          && (this.resultCode.equals(that.resultCode()))
          && ((this.deviceUnlockToken == null) ? (that.deviceUnlockToken() == null) : this.deviceUnlockToken.equals(that.deviceUnlockToken()))
          && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1 and is multiplied by 1000003 before each field is XORed in, so field
    // order matters. Null fields add 0, and int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (sessionToken == null) ? 0 : sessionToken.hashCode();
    h$ *= 1000003;
    h$ ^= resultCode.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceUnlockToken == null) ? 0 : deviceUnlockToken.hashCode();
    h$ *= 1000003;
    h$ ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    return h$;
  }

  /**
   * build passes the current values to a new object, so setter calls made afterwards do not change
   * objects that were already built.
   */
  public static final class Builder extends DeviceUnlockData.Builder {
    private String sessionToken;
    private DeviceUnlockData.ResultCode resultCode;
    private String deviceUnlockToken;
    private String errorMessage;
    public Builder() {
    }
    @Override
    public DeviceUnlockData.Builder sessionToken(@Nullable String sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }
    @Override
    public DeviceUnlockData.Builder resultCode(DeviceUnlockData.ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }
    @Override
    public DeviceUnlockData.Builder deviceUnlockToken(@Nullable String deviceUnlockToken) {
      this.deviceUnlockToken = deviceUnlockToken;
      return this;
    }
    @Override
    public DeviceUnlockData.Builder errorMessage(@Nullable String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }
    @Override
    public DeviceUnlockData build() {
      String missing = "";
      // The setter accepts null, so a missing code is caught here as IllegalStateException rather
      // than as the constructor's NullPointerException. For example, a Builder with only
      // sessionToken set fails with "Missing required properties: resultCode".
      if (this.resultCode == null) {
        missing += " resultCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeviceUnlockData(
          this.sessionToken,
          this.resultCode,
          this.deviceUnlockToken,
          this.errorMessage);
    }
  }

}
