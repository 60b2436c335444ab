/*
 * Describes the body of a request that schedules a bill payment for a given date with a chosen
 * payment method index; AutoValue_ScheduleBillRequestBody's adapter serializes it.
 */
package com.mellerex.android.pp.data.model.bills;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.threeten.bp.LocalDate;

@AutoValue
public abstract class ScheduleBillRequestBody {

  public static Builder builder() {
    return new $AutoValue_ScheduleBillRequestBody.Builder();
  }

  /**
   * The date is not marked nullable, so the builder must receive a date before build() succeeds.
   */
  @Json(name = "PayOnDate")
  public abstract LocalDate payOnDate();

  @Json(name = "PaymentMethodIndex")
  public abstract int paymentMethodIndex();

  public static JsonAdapter<ScheduleBillRequestBody> jsonAdapter(Moshi moshi) {
    return new AutoValue_ScheduleBillRequestBody.MoshiJsonAdapter(moshi);
  }

  @AutoValue.Builder
  public interface Builder {

    Builder paymentMethodIndex(int paymentMethodIndex);

    Builder payOnDate(LocalDate payOnDate);

    ScheduleBillRequestBody build();
  }
}
