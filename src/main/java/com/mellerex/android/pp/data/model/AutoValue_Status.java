/*
 * Converts a status JSON object, made of a Code, a Message and a Meta map of strings, to and from
 * Status through Moshi. MoshiJsonAdapter fetches the three field adapters once from the given
 * Moshi instance. fromJson gathers the keys in any order and builds an AutoValue_Status. toJson
 * writes them back, leaving out the optional ones when they are null.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.server.StatusCode;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

final class AutoValue_Status extends $AutoValue_Status {
  public AutoValue_Status(
      StatusCode statusCode,
      String message,
      Map<String, String> meta) {
    super(statusCode, message, meta);
  }

  public static JsonAdapter<Status> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Status> {

    private final JsonAdapter<StatusCode> statusCodeAdapter;
    private final JsonAdapter<String> messageAdapter;
    private final JsonAdapter<Map<String, String>> metaAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      statusCodeAdapter = moshi.adapter(StatusCode.class);
      messageAdapter = moshi.adapter(String.class);
      // Meta is requested as a parameterized Map<String, String>, so Moshi supplies an adapter
      // that expects string keys and string values.
      metaAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
    }

    /**
     * A missing or JSON-null Code, Message or Meta leaves that value null. For example,
     * {"Message":"ok","Meta":null} gives statusCode null, message "ok" and meta null. Unknown keys
     * are skipped, and a repeated key keeps its last value.
     */
    @Override
    public Status fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      StatusCode statusCode = null;
      String message = null;
      Map<String, String> meta = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "Code": {
            statusCode = statusCodeAdapter.fromJson(reader);
            break;
          }
          case "Message": {
            message = messageAdapter.fromJson(reader);
            break;
          }
          case "Meta": {
            meta = metaAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_Status(
          statusCode,
          message,
          meta);
    }

    /**
     * Code is written even when statusCode is null, while Message and Meta are omitted when null.
     * So a Status holding only a code writes an object with just the Code key.
     */
    @Override
    public void toJson(JsonWriter writer, Status value) throws IOException {
      writer.beginObject();
      writer.name("Code");
      statusCodeAdapter.toJson(writer, value.statusCode());
      if (value.message() != null) {
        writer.name("Message");
        messageAdapter.toJson(writer, value.message());
      }
      if (value.meta() != null) {
        writer.name("Meta");
        metaAdapter.toJson(writer, value.meta());
      }
      writer.endObject();
    }
  }
}
