/*
 * Converts Merchant.PaymentLabel values to and from JSON objects with the keys "Noun",
 * "NounPlural" and "Verb", using one cached String adapter per property. fromJson reads absent or
 * null keys as null, skips unknown keys, and builds an AutoValue_Merchant_PaymentLabel. toJson
 * always writes all three keys in a fixed order.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Merchant_PaymentLabel extends $$AutoValue_Merchant_PaymentLabel {

  public $AutoValue_Merchant_PaymentLabel(
      String noun,
      String nounPlural,
      String verb) {
    super(
        noun,
        nounPlural,
        verb);
  }

  /**
   * Creates a new adapter, with its three String lookups, on every call.
   */
  public static JsonAdapter<Merchant.PaymentLabel> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Merchant.PaymentLabel> {
    private final JsonAdapter<String> nounAdapter;

    private final JsonAdapter<String> nounPluralAdapter;

    private final JsonAdapter<String> verbAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.nounAdapter = moshi.adapter(String.class);
      this.nounPluralAdapter = moshi.adapter(String.class);
      this.verbAdapter = moshi.adapter(String.class);
    }

    @Override
    public Merchant.PaymentLabel fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String noun = null;
      String nounPlural = null;
      String verb = null;
      while (reader.hasNext()) {
        String jsonAttributeName = reader.nextName();
        // A JSON null is skipped, so the property keeps its null default and the String delegate
        // never sees the null token.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (jsonAttributeName) {
          case "Noun": {
            noun = nounAdapter.fromJson(reader);
            break;
          }
          case "NounPlural": {
            nounPlural = nounPluralAdapter.fromJson(reader);
            break;
          }
          case "Verb": {
            verb = verbAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Arguments are positional: noun, nounPlural, verb. Any null checks belong to the
      // constructor being called.
      return new AutoValue_Merchant_PaymentLabel(
          noun,
          nounPlural,
          verb);
    }

    @Override
    public void toJson(JsonWriter writer, Merchant.PaymentLabel value) throws IOException {
      // All three keys are always written, even when a value is null, unlike the optional keys in
      // the Merchant adapter.
      writer.beginObject();
      writer.name("Noun");
      nounAdapter.toJson(writer, value.noun());
      writer.name("NounPlural");
      nounPluralAdapter.toJson(writer, value.nounPlural());
      writer.name("Verb");
      verbAdapter.toJson(writer, value.verb());
      writer.endObject();
    }
  }
}
