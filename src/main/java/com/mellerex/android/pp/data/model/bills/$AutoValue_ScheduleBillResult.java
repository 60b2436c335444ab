/*
 * Holds a schedule-bill result as an int result code plus an optional error message, and gives it
 * value semantics through equals, hashCode and toString. A Builder collects the two values,
 * requires the code to be set, and creates the concrete AutoValue_ScheduleBillResult subclass.
 */
package com.mellerex.android.pp.data.model.bills;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

abstract class $AutoValue_ScheduleBillResult extends ScheduleBillResult {

  private final int resultCode;
  private final String errorMessage;

  public $AutoValue_ScheduleBillResult(
      int resultCode,
      @Nullable String errorMessage) {
    this.resultCode = resultCode;
    this.errorMessage = errorMessage;
  }

  @Json(name = "ResultCode")
  @ScheduleBillResult.ResultCode
  @Override
  public int resultCode() {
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
    return "ScheduleBillResult{"
        + "resultCode=" + resultCode + ", "
        + "errorMessage=" + errorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ScheduleBillResult can match, not only this class, because the other side is read
    // through its accessors. A null message equals only a null message.
    if (o instanceof ScheduleBillResult) {
      ScheduleBillResult that = (ScheduleBillResult) o;
      return (this.resultCode == that.resultCode())
          && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing. With resultCode 2 the
    // first step gives 1000003 ^ 2 = 1000001, and a null message XORs in 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= resultCode;
    h$ *= 1000003;
    h$ ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    return h$;
  }

  public static final class Builder implements ScheduleBillResult.Builder {
    /**
     * Boxed so that null can mean resultCode was never set, which build reports as a missing
     * property.
     */
    private Integer resultCode;
    private String errorMessage;
    public Builder() {
    }
    @Override
    public ScheduleBillResult.Builder resultCode(int resultCode) {
      this.resultCode = resultCode;
      return this;
    }
    @Override
    public ScheduleBillResult.Builder errorMessage(@Nullable String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }
    @Override
    public ScheduleBillResult build() {
      String missing = "";
      if (this.resultCode == null) {
        missing += " resultCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScheduleBillResult(
          this.resultCode,
          this.errorMessage);
    }
  }

}
