/*
 * Reads and writes the JSON result of an autopay request as an immutable AutopayData value. The
 * value holds a ResultCode and an optional ErrorMessage, and conversion goes through the nested
 * Moshi adapter that jsonAdapter returns.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_AutopayData extends $AutoValue_AutopayData {
  public static JsonAdapter<AutopayData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_AutopayData(
      final ResultCode resultCode, 
      final String errorMessage) {
    super(resultCode, errorMessage);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<AutopayData> {
    private final JsonAdapter<ResultCode> resultCodeAdapter;
    private final JsonAdapter<String> errorMessageAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      // AutopayData.ResultCode is this model's own nested type, separate from
      // AuthenticateData.ResultCode, so each model's adapter resolves its own.
      this.resultCodeAdapter = moshi.adapter(AutopayData.ResultCode.class);
      this.errorMessageAdapter = moshi.adapter(String.class);
    }
    @Override
    public AutopayData fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      ResultCode resultCode = null;
      String errorMessage = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is skipped and the field keeps its null default, exactly as when the key is
        // absent.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "ResultCode": {
            resultCode = this.resultCodeAdapter.fromJson(jsonReader);
            break;
          }
          case "ErrorMessage": {
            errorMessage = this.errorMessageAdapter.fromJson(jsonReader);
            break;
          }
          // Unrecognised members are consumed whole so the reader stays positioned at the next
          // key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AutopayData(
          resultCode, errorMessage);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, AutopayData object) throws IOException {
      jsonWriter.beginObject();
      // ResultCode is written unconditionally, while ErrorMessage is left out when null. A value
      // with only a result code therefore serializes to a one-member object.
      jsonWriter.name("ResultCode");
      this.resultCodeAdapter.toJson(jsonWriter, object.resultCode());
      if (object.errorMessage() != null) {
        jsonWriter.name("ErrorMessage");
        this.errorMessageAdapter.toJson(jsonWriter, object.errorMessage());
      }
      jsonWriter.endObject();
    }
  }
}
