/*
 * Immutable result of an autopay call: a required result code and an optional error message, under
 * the Moshi keys ResultCode and ErrorMessage. Because the constructor rejects a null result code,
 * equals and hashCode use it directly and guard only errorMessage.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

abstract class $AutoValue_AutopayData extends AutopayData {

  private final AutopayData.ResultCode resultCode;
  private final String errorMessage;

  public $AutoValue_AutopayData(
      AutopayData.ResultCode resultCode,
      @Nullable String errorMessage) {
    // A null result code throws NullPointerException before either field is set.
    if (resultCode == null) {
      throw new NullPointerException("Null resultCode");
    }
    this.resultCode = resultCode;
    this.errorMessage = errorMessage;
  }

  @Json(name = "ResultCode")
  @Override
  public AutopayData.ResultCode resultCode() {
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
    return "AutopayData{"
        + "resultCode=" + resultCode + ", "
        + "errorMessage=" + errorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutopayData) {
      AutopayData that = (AutopayData) o;
      // Two null error messages compare equal, and a null paired with a non-null compares unequal.
      return (this.resultCode.equals(that.resultCode()))
          && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= resultCode.hashCode();
    h$ *= 1000003;
    // A null error message contributes 0 to the hash.
    h$ ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    return h$;
  }

}
