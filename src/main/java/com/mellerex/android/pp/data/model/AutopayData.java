/*
 * Result of an automatic-payment request: a ResultCode plus an optional error message, read from
 * the JSON keys "ResultCode" and "ErrorMessage".
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class AutopayData {

  public static AutopayData create(ResultCode resultCode, @Nullable String errorMessage) {
    return new AutoValue_AutopayData(resultCode, errorMessage);
  }

  public static JsonAdapter<AutopayData> jsonAdapter(Moshi moshi) {
    return new AutoValue_AutopayData.MoshiJsonAdapter(moshi);
  }

  @Json(name = "ErrorMessage")
  @Nullable
  public abstract String errorMessage();

  @Json(name = "ResultCode")
  public abstract ResultCode resultCode();

  /**
   * Only SUCCESS counts; FAILURE and a null code both give false.
   */
  public boolean success() {
    return resultCode() == ResultCode.SUCCESS;
  }

  public enum ResultCode {
    @Json(name = "0") SUCCESS,
    @Json(name = "1") FAILURE
  }
}
