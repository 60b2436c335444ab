/*
 * Immutable implementation of ApiCallException: three final fields, filled once from its Builder,
 * with equality and hashing over all three. The builder's setters return the builder so calls
 * chain. build checks that an HTTP code was given before it constructs the exception.
 */
package com.mellerex.android.pp.data.errors;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Status;

final class AutoValue_ApiCallException extends ApiCallException {
  private final int httpCode;
  private final Status apiStatus;
  private final String endpointPath;

  public AutoValue_ApiCallException(
      int httpCode,
      Status apiStatus,
      String endpointPath) {
    this.httpCode = httpCode;
    this.apiStatus = apiStatus;
    this.endpointPath = endpointPath;
  }

  @Override
  public final int getHttpCode() {
    return httpCode;
  }

  @Nullable
  @Override
  public final Status getApiStatus() {
    return apiStatus;
  }

  @Nullable
  @Override
  public final String getEndpointPath() {
    return endpointPath;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ApiCallException through its getters, not only this class, and treats
    // two null statuses or two null paths as equal.
    if (o instanceof ApiCallException) {
      ApiCallException that = (ApiCallException) o;
      return (this.httpCode == that.getHttpCode())
           && (this.apiStatus == null ? that.getApiStatus() == null : this.apiStatus.equals(that.getApiStatus()))
           && (this.endpointPath == null ? that.getEndpointPath() == null : this.endpointPath.equals(that.getEndpointPath()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing in its value, so field
    // order matters. With httpCode 200, the first steps give 1 * 1000003 ^ 200 = 1000075. A null
    // field XORs in 0 but still takes the multiply, and int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= httpCode;
    h$ *= 1000003;
    h$ ^= (apiStatus == null) ? 0 : apiStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (endpointPath == null) ? 0 : endpointPath.hashCode();
    return h$;
  }

  public static final class Builder extends ApiCallException.Builder {
    /**
     * Boxed so that an unset HTTP code stays null and build can tell it apart from a code of 0.
     */
    public Integer httpCode;
    public Status apiStatus;
    public String endpointPath;
    @Override
    public final ApiCallException.Builder setHttpCode(int httpCode) {
      this.httpCode = httpCode;
      return this;
    }
    @Override
    public final ApiCallException.Builder setApiStatus(@Nullable Status apiStatus) {
      this.apiStatus = apiStatus;
      return this;
    }
    @Override
    public final ApiCallException.Builder setEndpointPath(@Nullable String endpointPath) {
      this.endpointPath = endpointPath;
      return this;
    }
    @Override
    public final ApiCallException build() {
      String missing = "";
      // Only httpCode is required. A build without setHttpCode throws IllegalStateException naming
      // it, while a missing status or path just stays null.
      if (httpCode == null) {
        missing += " httpCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ApiCallException(
          this.httpCode,
          this.apiStatus,
          this.endpointPath);
    }
  }

}
