/*
 * Concrete EnableAutopay.Body paired with a Moshi adapter that maps it to a JSON object with
 * AnticipatedPaymentToken, PaymentMethodIndex and PinConfirmationMethod. Reading calls the
 * constructor directly rather than Body.Builder, so only the constructor's null checks apply, not
 * the builder's missing-property check.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AutoValue_EnableAutopay_Body extends $AutoValue_EnableAutopay_Body {

  public AutoValue_EnableAutopay_Body(String anticipatedPaymentToken, int paymentMethodIndex, ConfirmationMethod confirmationMethod) {
    super(anticipatedPaymentToken, paymentMethodIndex, confirmationMethod);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<EnableAutopay.Body> {
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<ConfirmationMethod> confirmationMethodAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.stringAdapter = moshi.adapter(String.class);
      // Asks for the primitive int adapter; on read, its Integer result is unboxed into the local.
      this.intAdapter = moshi.adapter(int.class);
      this.confirmationMethodAdapter = moshi.adapter(ConfirmationMethod.class);
    }

    @Override
    public final EnableAutopay.Body fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String anticipatedPaymentToken = null;
      // These are the values used when a key is absent or null. An absent index becomes 0 rather
      // than an error, while an absent token or confirmation method stays null and makes the
      // constructor throw NullPointerException.
      int paymentMethodIndex = 0;
      ConfirmationMethod confirmationMethod = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are skipped before the switch, so the int local never receives a null to
        // unbox.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "AnticipatedPaymentToken": {
            anticipatedPaymentToken = this.stringAdapter.fromJson(reader);
            break;
          }
          case "PaymentMethodIndex": {
            paymentMethodIndex = this.intAdapter.fromJson(reader);
            break;
          }
          case "PinConfirmationMethod": {
            confirmationMethod = this.confirmationMethodAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_EnableAutopay_Body(
          anticipatedPaymentToken,
          paymentMethodIndex,
          confirmationMethod);
    }

    @Override
    public final void toJson(JsonWriter writer, EnableAutopay.Body object) throws IOException {
      // Always writes all three properties, in a fixed order, whatever their values.
      writer.beginObject();
      writer.name("AnticipatedPaymentToken");
      this.stringAdapter.toJson(writer, object.getAnticipatedPaymentToken());
      writer.name("PaymentMethodIndex");
      this.intAdapter.toJson(writer, object.getPaymentMethodIndex());
      writer.name("PinConfirmationMethod");
      this.confirmationMethodAdapter.toJson(writer, object.getPinConfirmationMethod());
      writer.endObject();
    }

  }

}
