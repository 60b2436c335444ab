/*
 * Request body for scheduling a bill payment: a payment method index and the date to pay on, under
 * the Moshi keys PaymentMethodIndex and PayOnDate, using the threetenbp LocalDate. The nested
 * Builder requires both values before calling the AutoValue_ScheduleBillRequestBody constructor,
 * while the constructor checks only the date for null.
 */
package com.mellerex.android.pp.data.model.bills;

import com.squareup.moshi.Json;

import org.threeten.bp.LocalDate;

abstract class $AutoValue_ScheduleBillRequestBody extends ScheduleBillRequestBody {

  private final int paymentMethodIndex;
  private final LocalDate payOnDate;

  public $AutoValue_ScheduleBillRequestBody(
      int paymentMethodIndex,
      LocalDate payOnDate) {
    this.paymentMethodIndex = paymentMethodIndex;
    if (payOnDate == null) {
      throw new NullPointerException("Null payOnDate");
    }
    this.payOnDate = payOnDate;
  }

  @Json(name = "PaymentMethodIndex")
  @Override
  public int paymentMethodIndex() {
    return paymentMethodIndex;
  }

  @Json(name = "PayOnDate")
  @Override
  public LocalDate payOnDate() {
    return payOnDate;
  }

  @Override
  public String toString() {
    return "ScheduleBillRequestBody{"
        + "paymentMethodIndex=" + paymentMethodIndex + ", "
        + "payOnDate=" + payOnDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ScheduleBillRequestBody) {
      ScheduleBillRequestBody that = (ScheduleBillRequestBody) o;
      // LocalDate equality compares calendar dates, so two separately created objects for the same
      // day are equal.
      return (this.paymentMethodIndex == that.paymentMethodIndex())
          && (this.payOnDate.equals(that.payOnDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Worked example for index 2: 1 times 1000003 is 1000003, and 1000003 XOR 2 is 1000001. That
    // value is then multiplied by 1000003 and XORed with the date's hash.
    h$ ^= paymentMethodIndex;
    h$ *= 1000003;
    h$ ^= payOnDate.hashCode();
    return h$;
  }

  public static final class Builder implements ScheduleBillRequestBody.Builder {
    /**
     * Integer rather than int, so that build can tell an index that was never set from an index of
     * 0.
     */
    private Integer paymentMethodIndex;
    private LocalDate payOnDate;
    public Builder() {
    }
    @Override
    public ScheduleBillRequestBody.Builder paymentMethodIndex(int paymentMethodIndex) {
      this.paymentMethodIndex = paymentMethodIndex;
      return this;
    }
    @Override
    public ScheduleBillRequestBody.Builder payOnDate(LocalDate payOnDate) {
      this.payOnDate = payOnDate;
      return this;
    }
    @Override
    public ScheduleBillRequestBody build() {
      // With neither value set, build throws "Missing required properties: paymentMethodIndex
      // payOnDate".
      String missing = "";
      if (this.paymentMethodIndex == null) {
        missing += " paymentMethodIndex";
      }
      if (this.payOnDate == null) {
        missing += " payOnDate";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScheduleBillRequestBody(
          this.paymentMethodIndex,
          this.payOnDate);
    }
  }

}
