/*
 * Concrete SetFavourite.Body paired with its Moshi adapter, which reads and writes a JSON object
 * whose only recognised key is IsFavouriting. Reading never fails on missing data: the flag starts
 * false and stays false when the key is absent or null.
 */
package com.mellerex.android.pp.data.interactor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AutoValue_SetFavourite_Body extends $AutoValue_SetFavourite_Body {

  public AutoValue_SetFavourite_Body(boolean favouriting) {
    super(favouriting);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SetFavourite.Body> {
    public final JsonAdapter<Boolean> booleanAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.booleanAdapter = moshi.adapter(boolean.class);
    }

    @Override
    public final SetFavourite.Body fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Example: {} and {"IsFavouriting":null} both give a body with favouriting false, while
      // {"IsFavouriting":true,"Other":1} gives true after skipping Other.
      boolean favouriting = false;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "IsFavouriting": {
            favouriting = this.booleanAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_SetFavourite_Body(
          favouriting);
    }

    @Override
    public final void toJson(JsonWriter writer, SetFavourite.Body object) throws IOException {
      writer.beginObject();
      writer.name("IsFavouriting");
      // The flag is boxed for the adapter and always written, false included.
      this.booleanAdapter.toJson(writer, object.isFavouriting());
      writer.endObject();
    }

  }

}
