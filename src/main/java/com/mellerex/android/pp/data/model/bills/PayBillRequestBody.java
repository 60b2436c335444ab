/*
 * Describes the body of a pay-bill request (merchant version, payment method index and
 * confirmation method), which AutoValue_PayBillRequestBody's adapter writes as JSON.
 */
package com.mellerex.android.pp.data.model.bills;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class PayBillRequestBody {

  public static Builder builder() {
    // The builder presets confirmationMethod to NOT_PROVIDED, so callers may skip it, while both
    // int properties must still be set before build() succeeds.
    return new $AutoValue_PayBillRequestBody.Builder()
        .confirmationMethod(ConfirmationMethod.NOT_PROVIDED);
  }

  @Json(name = "MerchantVersion")
  public abstract int merchantVersion();

  @Json(name = "PaymentMethodIndex")
  public abstract int paymentMethodIndex();

  @Json(name = "PinConfirmationMethod")
  public abstract ConfirmationMethod confirmationMethod();

  public static JsonAdapter<PayBillRequestBody> jsonAdapter(Moshi moshi) {
    return new AutoValue_PayBillRequestBody.MoshiJsonAdapter(moshi);
  }

  @AutoValue.Builder
  public interface Builder {

    Builder merchantVersion(int merchantVersion);

    Builder paymentMethodIndex(int paymentMethodIndex);

    Builder confirmationMethod(ConfirmationMethod confirmationMethod);

    PayBillRequestBody build();
  }
}
