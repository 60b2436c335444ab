/*
 * Carries a server status: a required StatusCode plus an optional message and an optional
 * String-to-String map, with JSON keys Code, Message and Meta. Only statusCode is checked for
 * null, both in the constructor and in Builder.build. Message and meta may stay null throughout,
 * so equals and hashCode handle null for those two. The Builder collects values and passes them to
 * the concrete AutoValue_Status subclass.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.server.StatusCode;
import com.squareup.moshi.Json;

import java.util.Map;

abstract class $AutoValue_Status extends Status {

  private final StatusCode statusCode;
  private final String message;
  private final Map<String, String> meta;

  public $AutoValue_Status(
      StatusCode statusCode,
      @Nullable String message,
      @Nullable Map<String, String> meta) {
    if (statusCode == null) {
      throw new NullPointerException("Null statusCode");
    }
    this.statusCode = statusCode;
    this.message = message;
    this.meta = meta;
  }

  @Json(name = "Code")
  @Override
  public StatusCode statusCode() {
    return statusCode;
  }

  @Json(name = "Message")
  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Json(name = "Meta")
  @Nullable
  @Override
  public Map<String, String> meta() {
    return meta;
  }

  @Override
  public String toString() {
    return "Status{"
        + "statusCode=" + statusCode + ", "
        + "message=" + message + ", "
        + "meta=" + meta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Status) {
      Status that = (Status) o;
      // Two null messages or two null meta maps count as equal; a null on only one side makes the
      // result false.
      return (this.statusCode.equals(that.statusCode()))
          && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
          && ((this.meta == null) ? (that.meta() == null) : this.meta.equals(that.meta()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= statusCode.hashCode();
    h$ *= 1000003;
    // A null message or meta contributes 0 to the XOR, so a status with neither hashes to
    // ((1000003 ^ code hash) * 1000003) * 1000003.
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    h$ ^= (meta == null) ? 0 : meta.hashCode();
    return h$;
  }

  public static final class Builder extends Status.Builder {
    private StatusCode statusCode;
    private String message;
    private Map<String, String> meta;
    public Builder() {
    }
    public Builder(Status status) {
      this.statusCode = status.statusCode();
      this.message = status.message();
      this.meta = status.meta();
    }
    @Override
    public Status.Builder statusCode(StatusCode statusCode) {
      this.statusCode = statusCode;
      return this;
    }
    @Override
    public Status.Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public Status.Builder meta(@Nullable Map<String, String> meta) {
      this.meta = meta;
      return this;
    }
    @Override
    public Status build() {
      String missing = "";
      // statusCode is the only property build requires, so an empty builder fails with "Missing
      // required properties: statusCode".
      if (statusCode == null) {
        missing += " statusCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Status(
          this.statusCode,
          this.message,
          this.meta);
    }
  }

}
