/*
 * Holds only the Status of an error reply body, under the JSON key "Status".
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

public class ErrorResponse {

  @Json(name = "Status")
  public final Status status;

  public ErrorResponse(Status status) {this.status = status;}
}
