/*
 * Converts AuthenticateData to and from a JSON object keyed SessionToken, ResultCode and
 * ErrorMessage. The static jsonAdapter is the entry point the adapter factory calls. The nested
 * adapter resolves one Moshi adapter per field when it is constructed and reuses those adapters
 * for every read and write.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_AuthenticateData extends $AutoValue_AuthenticateData {
  public static JsonAdapter<AuthenticateData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_AuthenticateData(
      final String sessionToken, 
      final ResultCode resultCode, 
      final String errorMessage) {
    super(sessionToken, resultCode, errorMessage);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<AuthenticateData> {
    private final JsonAdapter<String> sessionTokenAdapter;
    private final JsonAdapter<ResultCode> resultCodeAdapter;
    private final JsonAdapter<String> errorMessageAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      this.sessionTokenAdapter = moshi.adapter(String.class);
      this.resultCodeAdapter = moshi.adapter(AuthenticateData.ResultCode.class);
      this.errorMessageAdapter = moshi.adapter(String.class);
    }
    @Override
    public AuthenticateData fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      ResultCode resultCode = null;
      String sessionToken = null;
      String errorMessage = null;
      // Keys are matched case-sensitively and may arrive in any order. A repeated key overwrites
      // the earlier value, so {"SessionToken":"a","SessionToken":"b"} yields "b".
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and treated like a missing key, leaving the field
        // null. As a result, the field adapters are never handed a null token.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "SessionToken": {
            sessionToken = this.sessionTokenAdapter.fromJson(jsonReader);
            break;
          }
          case "ResultCode": {
            resultCode = this.resultCodeAdapter.fromJson(jsonReader);
            break;
          }
          case "ErrorMessage": {
            errorMessage = this.errorMessageAdapter.fromJson(jsonReader);
            break;
          }
          // An unknown key is skipped together with its whole value, nested objects included, so
          // extra server fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AuthenticateData(
          sessionToken, resultCode, errorMessage);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, AuthenticateData object) throws IOException {
      jsonWriter.beginObject();
      // SessionToken and ErrorMessage are left out when null rather than written as JSON null.
      // ResultCode is always written.
      if (object.sessionToken() != null) {
        jsonWriter.name("SessionToken");
        this.sessionTokenAdapter.toJson(jsonWriter, object.sessionToken());
      }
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
