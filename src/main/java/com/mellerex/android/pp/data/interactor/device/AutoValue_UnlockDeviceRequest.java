/*
 * Concrete unlock request and its Moshi adapter, which maps the AuthToken, Passcode and
 * DeviceUnlockMethod keys to the three fields. Reading fills locals, skipping null values and
 * unknown keys, and then passes them to the constructor. The constructor throws
 * NullPointerException if any key was absent or null. Writing always emits all three keys in a
 * fixed order.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AutoValue_UnlockDeviceRequest extends $AutoValue_UnlockDeviceRequest {

    public AutoValue_UnlockDeviceRequest(
            String authToken,
            String passcodeHash,
            ConfirmationMethod deviceUnlockMethod) {
        super(authToken, passcodeHash, deviceUnlockMethod);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter {

        public final JsonAdapter<String> authTokenAdapter;
        public final JsonAdapter<String> passcodeHashAdapter;
        public final JsonAdapter<ConfirmationMethod> deviceUnlockMethodAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.authTokenAdapter = moshi.adapter(String.class);
            this.passcodeHashAdapter = moshi.adapter(String.class);
            // The ConfirmationMethod adapter comes from the same Moshi instance, so its JSON form
            // follows however that Moshi is set up.
            this.deviceUnlockMethodAdapter = moshi.adapter(ConfirmationMethod.class);
        }

        @Override
        public final Object fromJson(JsonReader reader) throws IOException {
            String authToken = null;
            String passcodeHash = null;
            ConfirmationMethod deviceUnlockMethod = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // Null values never reach the field adapters, so a null value behaves exactly like
                // a missing key.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (_name) {
                    case "AuthToken": {
                        authToken = authTokenAdapter.fromJson(reader);
                        break;
                    }
                    case "Passcode": {
                        passcodeHash = passcodeHashAdapter.fromJson(reader);
                        break;
                    }
                    case "DeviceUnlockMethod": {
                        deviceUnlockMethod = deviceUnlockMethodAdapter.fromJson(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            // Example: the input {"AuthToken":"t","Passcode":"p"} leaves deviceUnlockMethod null,
            // so construction fails with "Null deviceUnlockMethod".
            return new AutoValue_UnlockDeviceRequest(
                    authToken,
                    passcodeHash,
                    deviceUnlockMethod);
        }

        @Override
        public final void toJson(JsonWriter writer, Object value) throws IOException {
            // Unlike the check-in adapter, this writes every key without null checks; the value
            // class's constructor keeps all of its fields non-null.
            UnlockDeviceRequest object = (UnlockDeviceRequest) value;
            writer.beginObject();
            writer.name("AuthToken");
            authTokenAdapter.toJson(writer, object.getAuthToken());
            writer.name("Passcode");
            passcodeHashAdapter.toJson(writer, object.getPasscodeHash());
            writer.name("DeviceUnlockMethod");
            deviceUnlockMethodAdapter.toJson(writer, object.getDeviceUnlockMethod());
            writer.endObject();
        }

    }
}
