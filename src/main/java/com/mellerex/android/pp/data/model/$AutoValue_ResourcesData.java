/*
 * Holds a resources payload of five required values: a version string, a locale string and three
 * lists, two of Resource entries and one of Feature entries. It also gives value equality and a
 * Builder. Values arrive either directly through the constructor or through Builder.build, which
 * passes them to the concrete AutoValue_ResourcesData subclass. Both paths refuse nulls: the
 * constructor throws NullPointerException at the first null argument, while build first gathers
 * every unset property into one IllegalStateException. Each accessor names the JSON key for its
 * property.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_ResourcesData extends ResourcesData {

  private final String version;
  private final String locale;
  private final List<Resource> resources;
  private final List<Feature> features;
  private final List<Resource> settings;

  /**
   * Arguments are checked in declaration order, so with both version and locale null the exception
   * names only version.
   */
  public $AutoValue_ResourcesData(
      String version,
      String locale,
      List<Resource> resources,
      List<Feature> features,
      List<Resource> settings) {
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (locale == null) {
      throw new NullPointerException("Null locale");
    }
    this.locale = locale;
    if (resources == null) {
      throw new NullPointerException("Null resources");
    }
    this.resources = resources;
    if (features == null) {
      throw new NullPointerException("Null features");
    }
    this.features = features;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
  }

  @Json(name = "Version")
  @Override
  public String version() {
    return version;
  }

  @Json(name = "Locale")
  @Override
  public String locale() {
    return locale;
  }

  @Json(name = "Resources")
  @Override
  public List<Resource> resources() {
    return resources;
  }

  @Json(name = "Features")
  @Override
  public List<Feature> features() {
    return features;
  }

  @Json(name = "Settings")
  @Override
  public List<Resource> settings() {
    return settings;
  }

  @Override
  public String toString() {
    return "ResourcesData{"
        + "version=" + version + ", "
        + "locale=" + locale + ", "
        + "resources=" + resources + ", "
        + "features=" + features + ", "
        + "settings=" + settings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResourcesData) {
      ResourcesData that = (ResourcesData) o;
      // Compares through the other object's accessors, so any ResourcesData with equal values
      // matches, not just this class; by the List contract, element order inside each list
      // matters.
      return (this.version.equals(that.version()))
          && (this.locale.equals(that.locale()))
          && (this.resources.equals(that.resources()))
          && (this.features.equals(that.features()))
          && (this.settings.equals(that.settings()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003, then XORs in one field, in the same order
    // as equals, so equal values always produce the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= version.hashCode();
    h$ *= 1000003;
    h$ ^= locale.hashCode();
    h$ *= 1000003;
    h$ ^= resources.hashCode();
    h$ *= 1000003;
    h$ ^= features.hashCode();
    h$ *= 1000003;
    h$ ^= settings.hashCode();
    return h$;
  }

  /**
   * Mutable builder whose fields stay null until set; setters accept null without checking, and
   * completeness is enforced only in build.
   */
  public static final class Builder extends ResourcesData.Builder {
    private String version;
    private String locale;
    private List<Resource> resources;
    private List<Feature> features;
    private List<Resource> settings;
    public Builder() {
    }
    /**
     * Copies the five current values of an existing instance so a caller can change some of them
     * and build a new one; the lists are the same references the accessors return, not copies.
     */
    public Builder(ResourcesData data) {
      this.version = data.version();
      this.locale = data.locale();
      this.resources = data.resources();
      this.features = data.features();
      this.settings = data.settings();
    }
    @Override
    public ResourcesData.Builder version(String version) {
      this.version = version;
      return this;
    }
    @Override
    public ResourcesData.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public ResourcesData.Builder resources(List<Resource> resources) {
      this.resources = resources;
      return this;
    }
    @Override
    public ResourcesData.Builder features(List<Feature> features) {
      this.features = features;
      return this;
    }
    @Override
    public ResourcesData.Builder settings(List<Resource> settings) {
      this.settings = settings;
      return this;
    }
    @Override
    public ResourcesData build() {
      // Appends a space-prefixed name for each null property; with only version and locale set,
      // the message reads "Missing required properties: resources features settings".
      String missing = "";
      if (version == null) {
        missing += " version";
      }
      if (locale == null) {
        missing += " locale";
      }
      if (resources == null) {
        missing += " resources";
      }
      if (features == null) {
        missing += " features";
      }
      if (settings == null) {
        missing += " settings";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ResourcesData(
          this.version,
          this.locale,
          this.resources,
          this.features,
          this.settings);
    }
  }

}
