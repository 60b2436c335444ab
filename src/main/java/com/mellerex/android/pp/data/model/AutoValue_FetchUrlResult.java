/*
 * Turns a JSON object with a single Href member into a FetchUrlResult and back, using the nested
 * Moshi adapter returned by jsonAdapter.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_FetchUrlResult extends $AutoValue_FetchUrlResult {
  public static JsonAdapter<FetchUrlResult> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_FetchUrlResult(
      final String href) {
    super(href);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<FetchUrlResult> {
    private final JsonAdapter<String> hrefAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      this.hrefAdapter = moshi.adapter(String.class);
    }
    @Override
    public FetchUrlResult fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Href stays null if the key is missing or explicitly null, and any other member is skipped.
      // For example, {"Href":null,"Other":1} yields a result whose href is null.
      String href = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "Href": {
            href = this.hrefAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FetchUrlResult(
          href);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, FetchUrlResult object) throws IOException {
      jsonWriter.beginObject();
      // The writer always emits Href, so a null href is passed to the String adapter rather than
      // omitted as the reader's null handling might suggest.
      jsonWriter.name("Href");
      this.hrefAdapter.toJson(jsonWriter, object.href());
      jsonWriter.endObject();
    }
  }
}
