/*
 * Generic envelope that pairs a server Status with an optional payload of type T, under the JSON
 * keys "Status" and "Data".
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.server.StatusCode;
import com.squareup.moshi.Json;

public class BaseResult<T> {

  @Json(name = "Data")
  @Nullable
  public final T data;
  @Json(name = "Status")
  public final Status status;

  public BaseResult(Status status, T data) {
    this.status = status;
    this.data = data;
  }

  /**
   * Builds a result with a REQUEST_SUCCESS status, so success() returns true for it.
   */
  public BaseResult(T data) {
    this(Status.create(StatusCode.REQUEST_SUCCESS), data);
  }

  /**
   * getStatusCode, getStatusMessage and success all dereference status, so they need a non-null
   * status.
   */
  public StatusCode getStatusCode() {
    return status.statusCode();
  }

  public String getStatusMessage() {
    return status.message();
  }

  public boolean success() {
    return getStatusCode() == StatusCode.REQUEST_SUCCESS;
  }
}
