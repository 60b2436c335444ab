/*
 * Reads and writes ScheduleBillRequestBody as a JSON object with PaymentMethodIndex and PayOnDate
 * keys. MoshiJsonAdapter resolves an int adapter and whatever LocalDate adapter the supplied Moshi
 * provides, so the date's JSON form is decided by that Moshi instance, not here.
 */
package com.mellerex.android.pp.data.model.bills;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.threeten.bp.LocalDate;

final class AutoValue_ScheduleBillRequestBody extends $AutoValue_ScheduleBillRequestBody {

  public AutoValue_ScheduleBillRequestBody(
      int paymentMethodIndex,
      LocalDate payOnDate) {
    super(paymentMethodIndex, payOnDate);
  }

  public static com.squareup.moshi.JsonAdapter<ScheduleBillRequestBody> jsonAdapter(Moshi moshi) {
    return new AutoValue_ScheduleBillRequestBody.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ScheduleBillRequestBody> {
    private final JsonAdapter<Integer> paymentMethodIndexAdapter;

    private final JsonAdapter<LocalDate> payOnDateAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.paymentMethodIndexAdapter = moshi.adapter(int.class);
      this.payOnDateAdapter = moshi.adapter(LocalDate.class);
    }

    @Override
    public ScheduleBillRequestBody fromJson(JsonReader jsonReader) throws IOException {
      // An absent or null PaymentMethodIndex leaves 0, and an absent or null PayOnDate leaves
      // payOnDate null.
      int paymentMethodIndex = 0;
      LocalDate payOnDate = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch, so neither member adapter is asked to read a
        // JSON null.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "PaymentMethodIndex": {
            paymentMethodIndex = paymentMethodIndexAdapter.fromJson(jsonReader);
            break;
          }
          case "PayOnDate": {
            payOnDate = payOnDateAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            // Keys other than the two known ones are ignored by skipping their whole value, nested
            // objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ScheduleBillRequestBody(
          paymentMethodIndex,
          payOnDate);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ScheduleBillRequestBody object) throws IOException {
      // Both keys are written every time, PaymentMethodIndex first, and payOnDate is handed to its
      // adapter as it is.
      jsonWriter.beginObject();
      jsonWriter.name("PaymentMethodIndex");
      paymentMethodIndexAdapter.toJson(jsonWriter, object.paymentMethodIndex());
      jsonWriter.name("PayOnDate");
      payOnDateAdapter.toJson(jsonWriter, object.payOnDate());
      jsonWriter.endObject();
    }
  }
}
