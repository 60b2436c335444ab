/*
 * Concrete SetFavourite.Result paired with its Moshi adapter for a JSON object whose only
 * recognised key is IsFavourite. Other keys and null values are skipped, so a response that lacks
 * the key parses without error as not favourite.
 */
package com.mellerex.android.pp.data.interactor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AutoValue_SetFavourite_Result extends $AutoValue_SetFavourite_Result {

  public AutoValue_SetFavourite_Result(boolean favourite) {
    super(favourite);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SetFavourite.Result> {
    public final JsonAdapter<Boolean> booleanAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.booleanAdapter = moshi.adapter(boolean.class);
    }

    @Override
    public final SetFavourite.Result fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Example: {"IsFavourite":true} gives true, {"IsFavourite":null} gives false, and with
      // {"IsFavourite":false,"IsFavourite":true} the last value, true, wins.
      boolean favourite = false;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "IsFavourite": {
            favourite = this.booleanAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_SetFavourite_Result(
          favourite);
    }

    @Override
    public final void toJson(JsonWriter writer, SetFavourite.Result object) throws IOException {
      writer.beginObject();
      writer.name("IsFavourite");
      // Boxes the flag for the boolean adapter and always writes the key.
      this.booleanAdapter.toJson(writer, object.isFavourite());
      writer.endObject();
    }

  }

}
