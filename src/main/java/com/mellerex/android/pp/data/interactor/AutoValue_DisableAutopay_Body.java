/*
 * Concrete DisableAutopay.Body paired with its Moshi adapter. fromJson reads one JSON object,
 * keeps only the AnticipatedPaymentToken value and builds the body through the null-checking
 * constructor, while toJson writes that single property back under the same name.
 */
package com.mellerex.android.pp.data.interactor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AutoValue_DisableAutopay_Body extends $AutoValue_DisableAutopay_Body {

  public AutoValue_DisableAutopay_Body(String anticipatedPaymentToken) {
    super(anticipatedPaymentToken);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<DisableAutopay.Body> {
    public final JsonAdapter<String> stringAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.stringAdapter = moshi.adapter(String.class);
    }

    @Override
    public final DisableAutopay.Body fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String anticipatedPaymentToken = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null under any key is skipped and leaves the token unset. If no non-null token
        // arrives, the constructor below throws NullPointerException. A repeated key keeps the
        // last value.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "AnticipatedPaymentToken": {
            anticipatedPaymentToken = this.stringAdapter.fromJson(reader);
            break;
          }
          default: {
            // Unknown keys have their values consumed so the reader is positioned on the next
            // name.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_DisableAutopay_Body(
          anticipatedPaymentToken);
    }

    @Override
    public final void toJson(JsonWriter writer, DisableAutopay.Body object) throws IOException {
      writer.beginObject();
      writer.name("AnticipatedPaymentToken");
      this.stringAdapter.toJson(writer, object.getAnticipatedPaymentToken());
      writer.endObject();
    }

  }

}
