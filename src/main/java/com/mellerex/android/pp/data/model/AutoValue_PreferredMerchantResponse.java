/*
 * Converts a JSON object holding a PreferredMerchants array to and from PreferredMerchantResponse
 * through Moshi. Each array element goes through whatever adapter the given Moshi instance
 * supplies for PreferredMerchantData. The list adapter is looked up once in the MoshiJsonAdapter
 * constructor and is shared by fromJson and toJson.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_PreferredMerchantResponse extends $AutoValue_PreferredMerchantResponse {
  public AutoValue_PreferredMerchantResponse(
      List<PreferredMerchantData> preferredMerchants) {
    super(preferredMerchants);
  }

  public static JsonAdapter<PreferredMerchantResponse> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PreferredMerchantResponse> {

    private final JsonAdapter<List<PreferredMerchantData>> preferredMerchantsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      preferredMerchantsAdapter = moshi.adapter(Types.newParameterizedType(List.class, PreferredMerchantData.class));
    }

    /**
     * If PreferredMerchants is missing or JSON null, the result holds a null list, not an empty
     * one. An empty array gives an empty list. Every other key is skipped, and a repeated
     * PreferredMerchants key keeps its last value.
     */
    @Override
    public PreferredMerchantResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<PreferredMerchantData> preferredMerchants = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "PreferredMerchants": {
            preferredMerchants = preferredMerchantsAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_PreferredMerchantResponse(
          preferredMerchants);
    }

    /**
     * Always writes the PreferredMerchants key, even when the list is null.
     */
    @Override
    public void toJson(JsonWriter writer, PreferredMerchantResponse value) throws IOException {
      writer.beginObject();
      writer.name("PreferredMerchants");
      preferredMerchantsAdapter.toJson(writer, value.preferredMerchants());
      writer.endObject();
    }
  }
}
