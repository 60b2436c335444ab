/*
 * Converts PayBillRequestBody values to and from the JSON object sent when paying a bill, keyed
 * MerchantVersion, PaymentMethodIndex and PinConfirmationMethod. The jsonAdapter factory hands out
 * a MoshiJsonAdapter, which looks up its three member adapters once from the given Moshi and
 * reuses them for every read and write. Reading accepts the keys in any order and builds the value
 * only after endObject. Writing always emits all three keys in one fixed order.
 */
package com.mellerex.android.pp.data.model.bills;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_PayBillRequestBody extends $AutoValue_PayBillRequestBody {

  public AutoValue_PayBillRequestBody(
      int merchantVersion,
      int paymentMethodIndex,
      ConfirmationMethod confirmationMethod) {
    super(merchantVersion, paymentMethodIndex, confirmationMethod);
  }

  public static com.squareup.moshi.JsonAdapter<PayBillRequestBody> jsonAdapter(Moshi moshi) {
    return new AutoValue_PayBillRequestBody.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PayBillRequestBody> {
    private final JsonAdapter<Integer> merchantVersionAdapter;

    private final JsonAdapter<Integer> paymentMethodIndexAdapter;

    private final JsonAdapter<ConfirmationMethod> confirmationMethodAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Both int properties use Moshi's int adapter, whose Integer results are unboxed into the
      // primitive locals below.
      this.merchantVersionAdapter = moshi.adapter(int.class);
      this.paymentMethodIndexAdapter = moshi.adapter(int.class);
      this.confirmationMethodAdapter = moshi.adapter(ConfirmationMethod.class);
    }

    @Override
    public PayBillRequestBody fromJson(JsonReader jsonReader) throws IOException {
      // These defaults stand in for keys that are absent or null, e.g. {"PaymentMethodIndex":2}
      // yields merchantVersion 0, paymentMethodIndex 2 and a null confirmationMethod.
      int merchantVersion = 0;
      int paymentMethodIndex = 0;
      ConfirmationMethod confirmationMethod = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and dropped here, so the default stays in place and the int
        // adapters, which reject null, never see it.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "MerchantVersion": {
            merchantVersion = merchantVersionAdapter.fromJson(jsonReader);
            break;
          }
          case "PaymentMethodIndex": {
            paymentMethodIndex = paymentMethodIndexAdapter.fromJson(jsonReader);
            break;
          }
          case "PinConfirmationMethod": {
            confirmationMethod = confirmationMethodAdapter.fromJson(jsonReader);
            break;
          }
          // Unrecognised keys have their whole value skipped so the reader is positioned on the
          // next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PayBillRequestBody(
          merchantVersion,
          paymentMethodIndex,
          confirmationMethod);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PayBillRequestBody object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("MerchantVersion");
      merchantVersionAdapter.toJson(jsonWriter, object.merchantVersion());
      jsonWriter.name("PaymentMethodIndex");
      paymentMethodIndexAdapter.toJson(jsonWriter, object.paymentMethodIndex());
      jsonWriter.name("PinConfirmationMethod");
      confirmationMethodAdapter.toJson(jsonWriter, object.confirmationMethod());
      jsonWriter.endObject();
    }
  }
}
