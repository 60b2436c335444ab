/*
 * Turns ScheduleBillResult values into JSON and back, using the keys ResultCode and ErrorMessage.
 * The adapter fetches an int and a String adapter from Moshi once and uses them for every call.
 * Reading tolerates missing, null and unknown keys, and writing leaves out ErrorMessage when there
 * is no message.
 */
package com.mellerex.android.pp.data.model.bills;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_ScheduleBillResult extends $AutoValue_ScheduleBillResult {

  /**
   * The ResultCode annotation only marks the expected values 0 and 1 for lint; nothing here checks
   * the int at runtime.
   */
  public AutoValue_ScheduleBillResult(
      @com.mellerex.android.pp.data.model.bills.ScheduleBillResult.ResultCode final int resultCode,
      @Nullable final String errorMessage) {
    super(resultCode, errorMessage);
  }

  public static com.squareup.moshi.JsonAdapter<ScheduleBillResult> jsonAdapter(Moshi moshi) {
    return new AutoValue_ScheduleBillResult.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ScheduleBillResult> {
    private final JsonAdapter<Integer> resultCodeAdapter;

    private final JsonAdapter<String> errorMessageAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.resultCodeAdapter = moshi.adapter(int.class);
      this.errorMessageAdapter = moshi.adapter(String.class);
    }

    @Override
    public ScheduleBillResult fromJson(JsonReader jsonReader) throws IOException {
      // With no usable ResultCode key the code stays 0, the same value as RESULT_CODE_SUCCESS, so
      // {} reads as resultCode 0 with a null errorMessage.
      int resultCode = 0;
      String errorMessage = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "ResultCode": {
            resultCode = resultCodeAdapter.fromJson(jsonReader);
            break;
          }
          case "ErrorMessage": {
            errorMessage = errorMessageAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ScheduleBillResult(
          resultCode,
          errorMessage);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ScheduleBillResult object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("ResultCode");
      resultCodeAdapter.toJson(jsonWriter, object.resultCode());
      // The key is left out rather than written as null; reading such output back gives a null
      // errorMessage either way.
      if (object.errorMessage() != null) {
        jsonWriter.name("ErrorMessage");
        errorMessageAdapter.toJson(jsonWriter, object.errorMessage());
      }
      jsonWriter.endObject();
    }
  }
}
