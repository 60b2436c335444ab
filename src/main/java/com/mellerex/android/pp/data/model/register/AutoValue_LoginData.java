/*
 * Converts login responses between JSON and LoginData using Moshi. The MoshiJsonAdapter
 * constructor obtains one adapter per property, and each is reused on every call. fromJson reads
 * keys in any order into locals and hands them to the AutoValue_LoginData constructor, which
 * passes them on to $AutoValue_LoginData. toJson writes ResultCode first and then each optional
 * property that is not null.
 */
package com.mellerex.android.pp.data.model.register;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Reads and writes the keys "ResultCode", "ErrorMessage", "AuthToken", "Salt" and "DeviceId".
 * Keys it does not know are skipped.
 */
final class AutoValue_LoginData extends $AutoValue_LoginData {
  /**
   * Each call makes a new MoshiJsonAdapter, so the property adapters are looked up again from the
   * given Moshi.
   */
  public static JsonAdapter<LoginData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_LoginData(
      final LoginData.ResultCode resultCode, 
      final String errorMessage, 
      final String authToken, 
      final String salt, 
      final String deviceId) {
    super(resultCode, errorMessage, authToken, salt, deviceId);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<LoginData> {
    private final JsonAdapter<LoginData.ResultCode> resultCodeAdapter;
    private final JsonAdapter<String> errorMessageAdapter;
    private final JsonAdapter<String> authTokenAdapter;
    private final JsonAdapter<String> saltAdapter;
    private final JsonAdapter<String> deviceIdAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      this.resultCodeAdapter = moshi.adapter(LoginData.ResultCode.class);
      this.errorMessageAdapter = moshi.adapter(String.class);
      this.authTokenAdapter = moshi.adapter(String.class);
      this.saltAdapter = moshi.adapter(String.class);
      this.deviceIdAdapter = moshi.adapter(String.class);
    }
    @Override
    public LoginData fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      LoginData.ResultCode resultCode = null;
      String errorMessage = null;
      String authToken = null;
      String salt = null;
      String deviceId = null;
      // Within the loop the last occurrence of a repeated key wins, and a key that never appears
      // leaves its local null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are skipped before dispatch. A null ResultCode, like an absent one, reaches
        // the constructor as null and makes it throw NullPointerException.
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
          case "AuthToken": {
            authToken = this.authTokenAdapter.fromJson(jsonReader);
            break;
          }
          case "Salt": {
            salt = this.saltAdapter.fromJson(jsonReader);
            break;
          }
          case "DeviceId": {
            deviceId = this.deviceIdAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For a body whose only other keys are AuthToken and Salt, the result carries those two
      // values and comes back with errorMessage and deviceId null.
      return new AutoValue_LoginData(
          resultCode, errorMessage, authToken, salt, deviceId);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, LoginData object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("ResultCode");
      // The ResultCode key is written unconditionally, and objects built through
      // $AutoValue_LoginData never hold a null code there. The other four keys appear only when
      // set, matching how fromJson treats an absent key as null.
      this.resultCodeAdapter.toJson(jsonWriter, object.resultCode());
      if (object.errorMessage() != null) {
        jsonWriter.name("ErrorMessage");
        this.errorMessageAdapter.toJson(jsonWriter, object.errorMessage());
      }
      if (object.authToken() != null) {
        jsonWriter.name("AuthToken");
        this.authTokenAdapter.toJson(jsonWriter, object.authToken());
      }
      if (object.salt() != null) {
        jsonWriter.name("Salt");
        this.saltAdapter.toJson(jsonWriter, object.salt());
      }
      if (object.deviceId() != null) {
        jsonWriter.name("DeviceId");
        this.deviceIdAdapter.toJson(jsonWriter, object.deviceId());
      }
      jsonWriter.endObject();
    }
  }
}
