/*
 * Converts a JSON object with Name and Value string keys to and from ResourcesData.Resource
 * through Moshi. The two String adapters are fetched once in the MoshiJsonAdapter constructor and
 * reused for every read and write.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_ResourcesData_Resource extends $AutoValue_ResourcesData_Resource {
  public AutoValue_ResourcesData_Resource(
      String name,
      String value) {
    super(name, value);
  }

  public static JsonAdapter<ResourcesData.Resource> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ResourcesData.Resource> {

    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> valueAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      nameAdapter = moshi.adapter(String.class);
      valueAdapter = moshi.adapter(String.class);
    }

    /**
     * A missing or JSON-null key leaves that string null. For example, {"Value":"y"} gives name
     * null and value "y". Keys other than Name and Value are skipped whatever they hold, and a
     * repeated key keeps its last value.
     */
    @Override
    public ResourcesData.Resource fromJson(JsonReader reader) throws IOException {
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
      return new AutoValue_ResourcesData_Resource(
          name,
          value);
    }

    /**
     * Both keys are written in a fixed order even when null, so reading the output back yields the
     * same two strings.
     */
    @Override
    public void toJson(JsonWriter writer, ResourcesData.Resource value) throws IOException {
      writer.beginObject();
      writer.name("Name");
      nameAdapter.toJson(writer, value.name());
      writer.name("Value");
      valueAdapter.toJson(writer, value.value());
      writer.endObject();
    }
  }
}
