/*
 * Provides the Moshi JSON adapter for CheckinData through the static jsonAdapter factory, while
 * the constructor only passes its five values up to the superclass. The adapter reads an object
 * one name at a time into local variables and builds an AutoValue_CheckinData from them after the
 * closing brace. It writes the same keys back, always including ResultCode and leaving out any of
 * the four strings that are null.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Adds the Moshi adapter on top of the value class. Keys are "ResultCode", "Message", "Link",
 * "LinkTitle" and "ResourcesVersion"; keys it does not know are skipped.
 */
abstract class $AutoValue_CheckinData extends $$AutoValue_CheckinData {
  /**
   * Each call creates a new adapter, which looks up its five delegate adapters from the given
   * Moshi once, in its constructor.
   */
  public static JsonAdapter<CheckinData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public $AutoValue_CheckinData(
      final CheckinData.ResultCode resultCode, 
      final String message, 
      final String link, 
      final String linkTitle, 
      final String resourcesVersion) {
    super(resultCode, message, link, linkTitle, resourcesVersion);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<CheckinData> {
    private final JsonAdapter<CheckinData.ResultCode> resultCodeAdapter;
    private final JsonAdapter<String> messageAdapter;
    private final JsonAdapter<String> linkAdapter;
    private final JsonAdapter<String> linkTitleAdapter;
    private final JsonAdapter<String> resourcesVersionAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      this.resultCodeAdapter = moshi.adapter(CheckinData.ResultCode.class);
      this.messageAdapter = moshi.adapter(String.class);
      this.linkAdapter = moshi.adapter(String.class);
      this.linkTitleAdapter = moshi.adapter(String.class);
      this.resourcesVersionAdapter = moshi.adapter(String.class);
    }
    @Override
    public CheckinData fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Every local starts null, so a key that is absent from the input, or present with a JSON
      // null, reaches the constructor as null.
      CheckinData.ResultCode resultCode = null;
      String message = null;
      String link = null;
      String linkTitle = null;
      String resourcesVersion = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed here and never reaches a delegate adapter, so
        // "Message": null and a missing Message give the same result.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "ResultCode": {
            resultCode = this.resultCodeAdapter.fromJson(jsonReader);
            break;
          }
          case "Message": {
            message = this.messageAdapter.fromJson(jsonReader);
            break;
          }
          case "Link": {
            link = this.linkAdapter.fromJson(jsonReader);
            break;
          }
          case "LinkTitle": {
            linkTitle = this.linkTitleAdapter.fromJson(jsonReader);
            break;
          }
          case "ResourcesVersion": {
            resourcesVersion = this.resourcesVersionAdapter.fromJson(jsonReader);
            break;
          }
          // skipValue consumes the whole value, including nested objects or arrays, so the next
          // loop pass starts at the following name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CheckinData(
          resultCode, message, link, linkTitle, resourcesVersion);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, CheckinData object) throws IOException {
      jsonWriter.beginObject();
      // ResultCode is written with no null check, whereas the four strings below are written only
      // when non-null. For example, an object with a null message serializes without a Message
      // key.
      jsonWriter.name("ResultCode");
      this.resultCodeAdapter.toJson(jsonWriter, object.resultCode());
      if (object.message() != null) {
        jsonWriter.name("Message");
        this.messageAdapter.toJson(jsonWriter, object.message());
      }
      if (object.link() != null) {
        jsonWriter.name("Link");
        this.linkAdapter.toJson(jsonWriter, object.link());
      }
      if (object.linkTitle() != null) {
        jsonWriter.name("LinkTitle");
        this.linkTitleAdapter.toJson(jsonWriter, object.linkTitle());
      }
      if (object.resourcesVersion() != null) {
        jsonWriter.name("ResourcesVersion");
        this.resourcesVersionAdapter.toJson(jsonWriter, object.resourcesVersion());
      }
      jsonWriter.endObject();
    }
  }
}
