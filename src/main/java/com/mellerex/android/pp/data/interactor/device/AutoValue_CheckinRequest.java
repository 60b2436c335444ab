/*
 * Concrete check-in request plus its Moshi adapter, which reads and writes a JSON object with one
 * optional AuthToken key. Reading tolerates null values and unknown keys, and writing leaves the
 * key out when the token is null.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AutoValue_CheckinRequest extends $AutoValue_CheckinRequest {

    public AutoValue_CheckinRequest(
            String authToken) {
        super(authToken);
    }

    /**
     * Raw JsonAdapter: fromJson returns Object, and toJson casts its value to CheckinRequest, so
     * passing any other type throws ClassCastException.
     */
    public static final class MoshiJsonAdapter extends JsonAdapter {

        public final JsonAdapter<String> authTokenAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.authTokenAdapter = moshi.adapter(String.class);
        }

        @Override
        public final Object fromJson(JsonReader reader) throws IOException {
            String authToken = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A JSON null is skipped and leaves the local unset, so {"AuthToken":null} and {}
                // both yield a request with a null token.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (_name) {
                    case "AuthToken": {
                        authToken = authTokenAdapter.fromJson(reader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped, so extra fields in the object do not break
                        // parsing.
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return new AutoValue_CheckinRequest(
                    authToken);
        }

        @Override
        public final void toJson(JsonWriter writer, Object value) throws IOException {
            CheckinRequest object = (CheckinRequest) value;
            writer.beginObject();
            // A null token writes {} rather than an explicit null, which the read side treats the
            // same way.
            if (object.getAuthToken() != null) {
                writer.name("AuthToken");
                authTokenAdapter.toJson(writer, object.getAuthToken());
            }
            writer.endObject();
        }

    }
}
