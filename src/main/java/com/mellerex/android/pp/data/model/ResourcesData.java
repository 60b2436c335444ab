/*
 * Immutable bundle of localized resources, holding a version, a locale, string resources, settings
 * and feature toggles, read from JSON through generated Moshi adapters keyed by the capitalised
 * names. The no-argument builder starts every list empty, so code that builds an instance only has
 * to set the version and locale. builder(source) copies an existing value for edits. Feature and
 * Resource are both name/value pairs, and Feature adds a boolean reading of its value.
 */
package com.mellerex.android.pp.data.model;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class ResourcesData {

    /**
     * Returns the version.
     */
    @Json(name = "Version")
    public abstract String version();

    /**
     * Returns the locale for the resource strings.
     */
    @Json(name = "Locale")
    public abstract String locale();

    /**
     * Returns the actual resource strings.
     */
    @Json(name = "Resources")
    public abstract List<Resource> resources();

    /**
     * Returns the settings.
     */
    @Json(name = "Settings")
    public abstract List<Resource> settings();

    /**
     * Returns the feature toggles.
     */
    @Json(name = "Features")
    public abstract List<Feature> features();

    /**
     * Creates a new Builder.
     */
    public static Builder builder() {
        // The three lists default to empty here, and a setter called later replaces the default;
        // version and locale must still be set before build() or the generated builder rejects the
        // call.
        return new AutoValue_ResourcesData.Builder()
                .features(Collections.<Feature>emptyList())
                .resources(Collections.<Resource>emptyList())
                .settings(Collections.<Resource>emptyList());
    }

    public static Builder builder(ResourcesData source) {
        // The builder starts with all of source's values, so changing one field keeps the rest.
        return new AutoValue_ResourcesData.Builder(source);
    }

    public static JsonAdapter<ResourcesData> jsonAdapter(Moshi moshi) {
        return new AutoValue_ResourcesData.MoshiJsonAdapter(moshi);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder version(String version);

        public abstract Builder locale(String locale);

        public abstract Builder resources(List<Resource> resources);

        public abstract Builder features(List<Feature> merchantFeatures);

        public abstract Builder settings(List<Resource> merchantSettings);

        public abstract ResourcesData build();
    }

    @AutoValue
    public static abstract class Feature {
        @Json(name = "Name")
        public abstract String name();

        @Json(name = "Value")
        public abstract String value();

        public boolean isEnabled() {
            // Matching ignores case, so "TRUE" or "True" enable the feature, while "1", "yes" or
            // any other text leave it disabled.
            return value().equalsIgnoreCase("true");
        }

        public static Feature create(String name, String value) {
            return new AutoValue_ResourcesData_Feature(name, value);
        }

        public static JsonAdapter<Feature> jsonAdapter(Moshi moshi) {
            return new AutoValue_ResourcesData_Feature.MoshiJsonAdapter(moshi);
        }
    }

    @AutoValue
    public static abstract class Resource {
        @Json(name = "Name")
        public abstract String name();

        @Json(name = "Value")
        public abstract String value();

        public static Resource create(String name, String value) {
            return new AutoValue_ResourcesData_Resource(name, value);
        }

        public static JsonAdapter<Resource> jsonAdapter(Moshi moshi) {
            return new AutoValue_ResourcesData_Resource.MoshiJsonAdapter(moshi);
        }
    }

}
