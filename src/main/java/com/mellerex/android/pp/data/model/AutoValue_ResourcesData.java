/*
 * Converts a resources JSON object, made of a version, a locale and three arrays, to and from
 * ResourcesData through Moshi. MoshiJsonAdapter fetches its five field adapters once from the
 * given Moshi instance. fromJson fills locals from the object's keys in any order and builds an
 * AutoValue_ResourcesData, and toJson writes all five keys back in a fixed order. Array elements
 * are read and written by the adapters Moshi supplies for ResourcesData.Resource and
 * ResourcesData.Feature.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_ResourcesData extends $AutoValue_ResourcesData {
  public AutoValue_ResourcesData(
      String version,
      String locale,
      List<ResourcesData.Resource> resources,
      List<ResourcesData.Feature> features,
      List<ResourcesData.Resource> settings) {
    super(version, locale, resources, features, settings);
  }

  public static JsonAdapter<ResourcesData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ResourcesData> {

    private final JsonAdapter<String> versionAdapter;
    private final JsonAdapter<String> localeAdapter;
    private final JsonAdapter<List<ResourcesData.Resource>> resourcesAdapter;
    private final JsonAdapter<List<ResourcesData.Feature>> featuresAdapter;
    private final JsonAdapter<List<ResourcesData.Resource>> settingsAdapter;

    /**
     * Resources and Settings both hold lists of ResourcesData.Resource. The two lookups ask for
     * the same parameterized type, but each result is kept in its own field.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      versionAdapter = moshi.adapter(String.class);
      localeAdapter = moshi.adapter(String.class);
      resourcesAdapter = moshi.adapter(Types.newParameterizedType(List.class, ResourcesData.Resource.class));
      featuresAdapter = moshi.adapter(Types.newParameterizedType(List.class, ResourcesData.Feature.class));
      settingsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ResourcesData.Resource.class));
    }

    /**
     * A key that is absent or JSON null leaves its value null. For example,
     * {"Version":"3","Settings":null} yields version "3" and null locale, resources, features and
     * settings. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    @Override
    public ResourcesData fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String version = null;
      String locale = null;
      List<ResourcesData.Resource> resources = null;
      List<ResourcesData.Feature> features = null;
      List<ResourcesData.Resource> settings = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // The null check runs before the switch, so a null never reaches a field adapter.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "Version": {
            version = versionAdapter.fromJson(reader);
            break;
          }
          case "Locale": {
            locale = localeAdapter.fromJson(reader);
            break;
          }
          case "Resources": {
            resources = resourcesAdapter.fromJson(reader);
            break;
          }
          case "Features": {
            features = featuresAdapter.fromJson(reader);
            break;
          }
          case "Settings": {
            settings = settingsAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_ResourcesData(
          version,
          locale,
          resources,
          features,
          settings);
    }

    /**
     * Unlike the read side, which drops nulls, this writes every key even when its value is null.
     * How that null appears is left to the field adapter and the writer's settings.
     */
    @Override
    public void toJson(JsonWriter writer, ResourcesData value) throws IOException {
      writer.beginObject();
      writer.name("Version");
      versionAdapter.toJson(writer, value.version());
      writer.name("Locale");
      localeAdapter.toJson(writer, value.locale());
      writer.name("Resources");
      resourcesAdapter.toJson(writer, value.resources());
      writer.name("Features");
      featuresAdapter.toJson(writer, value.features());
      writer.name("Settings");
      settingsAdapter.toJson(writer, value.settings());
      writer.endObject();
    }
  }
}
