/*
 * Converts a JSON object with Name and Value string keys to and from ResourcesData.Feature through
 * Moshi. MoshiJsonAdapter gets a String adapter for each key once from the given Moshi instance
 * and reuses both in fromJson and toJson.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_ResourcesData_Feature extends $AutoValue_ResourcesData_Feature {
  public AutoValue_ResourcesData_Feature(
      String name,
      String value) {
    super(name, value);
  }

  public static JsonAdapter<ResourcesData.Feature> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ResourcesData.Feature> {

    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> valueAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      nameAdapter = moshi.adapter(String.class);
      valueAdapter = moshi.adapter(String.class);
    }

    /**
     * Either string stays null when its key is absent or its value is JSON null. For example,
     * {"Name":"x","Other":5} gives name "x" and value null, and Other is skipped. A repeated key
     * keeps its last value.
     */
    @Override
    public ResourcesData.Feature fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String name = null;
      String value = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "Name": {
            name = nameAdapter.fromJson(reader);
            break;
          }
          case "Value": {
            value = valueAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_ResourcesData_Feature(
          name,
          value);
    }

    /**
     * Always writes Name and then Value, whether or not either one is null.
     */
    @Override
    public void toJson(JsonWriter writer, ResourcesData.Feature value) throws IOException {
      writer.beginObject();
      writer.name("Name");
      nameAdapter.toJson(writer, value.name());
      writer.name("Value");
      valueAdapter.toJson(writer, value.value());
      writer.endObject();
    }
  }
}
