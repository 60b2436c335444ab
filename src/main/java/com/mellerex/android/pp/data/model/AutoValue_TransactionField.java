/*
 * Converts TransactionField values to and from JSON objects with the keys "Name" and "Value",
 * using Moshi. jsonAdapter returns a MoshiJsonAdapter, which looks up a String adapter for each
 * key once in its constructor and reuses it for every read and write. The public constructor
 * passes both strings up to the parent class.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_TransactionField extends $AutoValue_TransactionField {

  public static JsonAdapter<TransactionField> jsonAdapter(Moshi moshi) {
    return new AutoValue_TransactionField.MoshiJsonAdapter(moshi);
  }

  public AutoValue_TransactionField(String name, String value) {
    super(name, value);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TransactionField> {

    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> valueAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.nameAdapter = moshi.adapter(String.class);
      this.valueAdapter = moshi.adapter(String.class);
    }

    @Override public TransactionField fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String name = null;
      String value = null;
      while (reader.hasNext()) {
        String jsonName = reader.nextName();
        // A JSON null under any key is consumed here, before the switch, so the String adapter
        // never sees it and that local keeps its null; a missing key gives the same result.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch(jsonName) {
          case "Name": {
            name = this.nameAdapter.fromJson(reader);
            break;
          }
          case "Value": {
            value = this.valueAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are consumed and ignored, so extra fields do not break parsing; if a key
          // appears twice, the later value wins.
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_TransactionField(name, value);
    }

    @Override public void toJson(JsonWriter writer,
        TransactionField object) throws IOException {
      writer.beginObject();
      writer.name("Name");
      this.nameAdapter.toJson(writer, object.name());
      writer.name("Value");
      this.valueAdapter.toJson(writer, object.value());
      writer.endObject();
    }
  }

}
