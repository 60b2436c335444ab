/*
 * Holds an authentication response (a session token, a result code and an error message) read and
 * written under the Moshi keys SessionToken, ResultCode and ErrorMessage. Instances come from the
 * constructor or from the nested Builder. The Builder's build method checks the one required value
 * and then passes all three to the AutoValue_AuthenticateData constructor. equals and hashCode
 * cover all three values, with null guards on the two optional ones.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/**
 * Only resultCode is required; the session token and error message may be null.
 */
abstract class $AutoValue_AuthenticateData extends AuthenticateData {

  private final String sessionToken;
  private final AuthenticateData.ResultCode resultCode;
  private final String errorMessage;

  public $AutoValue_AuthenticateData(
      @Nullable String sessionToken,
      AuthenticateData.ResultCode resultCode,
      @Nullable String errorMessage) {
    this.sessionToken = sessionToken;
    // The check runs after sessionToken is assigned, but because the constructor then throws, no
    // partly built object is returned.
    if (resultCode == null) {
      throw new NullPointerException("Null resultCode");
    }
    this.resultCode = resultCode;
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
  public AuthenticateData.ResultCode resultCode() {
    return resultCode;
  }

  @Json(name = "ErrorMessage")
  @Nullable
  @Override
  public String errorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "AuthenticateData{"
        + "sessionToken=" + sessionToken + ", "
        + "resultCode=" + resultCode + ", "
        + "errorMessage=" + errorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthenticateData) {
      AuthenticateData that = (AuthenticateData) o;
      // For the nullable fields, two nulls compare equal, and a null on one side against a
      // non-null on the other compares unequal.
      return ((this.sessionToken == null) ? (that.sessionToken() == null) : this.sessionToken.equals(that.sessionToken()))
          && (this.resultCode.equals(that.resultCode()))
          && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null field adds 0 to the XOR, while the multiply still runs, so every later field keeps
    // its place in the mixing.
    h$ ^= (sessionToken == null) ? 0 : sessionToken.hashCode();
    h$ *= 1000003;
    h$ ^= resultCode.hashCode();
    h$ *= 1000003;
    h$ ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    return h$;
  }

  /**
   * Builder fields start null. Setters may be called in any order and more than once, the last
   * call wins, and nothing is checked until build.
   */
  public static final class Builder extends AuthenticateData.Builder {
    private String sessionToken;
    private AuthenticateData.ResultCode resultCode;
    private String errorMessage;
    public Builder() {
    }
    @Override
    public AuthenticateData.Builder sessionToken(@Nullable String sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }
    @Override
    public AuthenticateData.Builder resultCode(AuthenticateData.ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }
    @Override
    public AuthenticateData.Builder errorMessage(@Nullable String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }
    @Override
    public AuthenticateData build() {
      // missing collects the name of each unset required property, each with a leading space. Only
      // resultCode can be missing here, which gives the message "Missing required properties:
      // resultCode".
      String missing = "";
      if (this.resultCode == null) {
        missing += " resultCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AuthenticateData(
          this.sessionToken,
          this.resultCode,
          this.errorMessage);
    }
  }

}
