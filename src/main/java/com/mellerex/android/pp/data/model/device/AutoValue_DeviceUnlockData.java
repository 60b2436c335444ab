/*
 * Maps JSON to DeviceUnlockData and back with Moshi. DeviceUnlockData.jsonAdapter returns this
 * MoshiJsonAdapter, which looks up one adapter per property from the Moshi it is given and reuses
 * them on every call. fromJson reads each key into a local and passes all four to the constructor,
 * whose null check on resultCode decides whether parsing succeeds.
 */
package com.mellerex.android.pp.data.model.device;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Reads and writes the keys "SessionToken", "ResultCode", "DeviceUnlockToken" and "ErrorMessage".
 * Keys it does not know are skipped.
 */
final class AutoValue_DeviceUnlockData extends $AutoValue_DeviceUnlockData {
  /**
   * Returns a new MoshiJsonAdapter on each call, the same kind of object
   * DeviceUnlockData.jsonAdapter returns.
   */
  public static JsonAdapter<DeviceUnlockData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_DeviceUnlockData(
      final String sessionToken, 
      final DeviceUnlockData.ResultCode resultCode, 
      final String deviceUnlockToken, 
      final String errorMessage) {
    super(sessionToken, resultCode, deviceUnlockToken, errorMessage);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<DeviceUnlockData> {
    private final JsonAdapter<String> sessionTokenAdapter;
    private final JsonAdapter<DeviceUnlockData.ResultCode> resultCodeAdapter;
    private final JsonAdapter<String> deviceUnlockTokenAdapter;
    private final JsonAdapter<String> errorMessageAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      this.sessionTokenAdapter = moshi.adapter(String.class);
      // Moshi's enum adapter matches the @Json names on ResultCode. "InvalidPasscode" becomes
      // INVALID_PASSCODE, and a string that is not listed fails with a JsonDataException.
      this.resultCodeAdapter = moshi.adapter(DeviceUnlockData.ResultCode.class);
      this.deviceUnlockTokenAdapter = moshi.adapter(String.class);
      this.errorMessageAdapter = moshi.adapter(String.class);
    }
    @Override
    public DeviceUnlockData fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String sessionToken = null;
      DeviceUnlockData.ResultCode resultCode = null;
      String deviceUnlockToken = null;
      String errorMessage = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped before the switch, so {"ResultCode": null} behaves like a
        // missing ResultCode and the constructor then throws NullPointerException.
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
          case "DeviceUnlockToken": {
            deviceUnlockToken = this.deviceUnlockTokenAdapter.fromJson(jsonReader);
            break;
          }
          case "ErrorMessage": {
            errorMessage = this.errorMessageAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For {"ResultCode":"TooManyAttempts","ErrorMessage":"Locked"} this builds TOO_MANY_ATTEMPTS
      // with that message and both tokens null.
      return new AutoValue_DeviceUnlockData(
          sessionToken, resultCode, deviceUnlockToken, errorMessage);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, DeviceUnlockData object) throws IOException {
      jsonWriter.beginObject();
      if (object.sessionToken() != null) {
        jsonWriter.name("SessionToken");
        this.sessionTokenAdapter.toJson(jsonWriter, object.sessionToken());
      }
      // Written without a null check. Objects built through $AutoValue_DeviceUnlockData always
      // hold a non-null resultCode. The three optional keys are left out when null, and fromJson
      // reads an absent key back as null.
      jsonWriter.name("ResultCode");
      this.resultCodeAdapter.toJson(jsonWriter, object.resultCode());
      if (object.deviceUnlockToken() != null) {
        jsonWriter.name("DeviceUnlockToken");
        this.deviceUnlockTokenAdapter.toJson(jsonWriter, object.deviceUnlockToken());
      }
      if (object.errorMessage() != null) {
        jsonWriter.name("ErrorMessage");
        this.errorMessageAdapter.toJson(jsonWriter, object.errorMessage());
      }
      jsonWriter.endObject();
    }
  }
}
