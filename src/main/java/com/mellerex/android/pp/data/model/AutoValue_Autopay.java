/*
 * Maps a JSON object with IsAvailable and IsEnabled flags to and from an immutable Autopay value.
 * It does this through a nested Moshi adapter that the static jsonAdapter hands to the adapter
 * factory.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_Autopay extends $AutoValue_Autopay {
  public static JsonAdapter<Autopay> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_Autopay(
      final boolean available, 
      final boolean enabled) {
    super(available, enabled);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<Autopay> {
    private final JsonAdapter<Boolean> availableAdapter;
    private final JsonAdapter<Boolean> enabledAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      // Boolean.TYPE asks Moshi for the primitive boolean adapter, and its fromJson result is
      // unboxed into the local booleans below.
      this.availableAdapter = moshi.adapter(Boolean.TYPE);
      this.enabledAdapter = moshi.adapter(Boolean.TYPE);
    }
    @SuppressWarnings("GoodTime")
    @Override
    public Autopay fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Both flags default to false, so a missing key or an explicit null reads as false. For
      // example, {"IsEnabled":true} alone gives available=false and enabled=true.
      boolean available = false;
      boolean enabled = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "IsAvailable": {
            available = this.availableAdapter.fromJson(jsonReader);
            break;
          }
          case "IsEnabled": {
            enabled = this.enabledAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Autopay(
          available, enabled);
    }
    @SuppressWarnings("GoodTime")
    @Override
    public void toJson(JsonWriter jsonWriter, Autopay object) throws IOException {
      // Both keys are always written because primitives cannot be null, so the output always has
      // exactly these two members.
      jsonWriter.beginObject();
      jsonWriter.name("IsAvailable");
      this.availableAdapter.toJson(jsonWriter, object.isAvailable());
      jsonWriter.name("IsEnabled");
      this.enabledAdapter.toJson(jsonWriter, object.isEnabled());
      jsonWriter.endObject();
    }
  }
}
