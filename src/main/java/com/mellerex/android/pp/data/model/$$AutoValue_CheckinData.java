/*
 * Immutable check-in answer with a Builder. Each property is tied by its @Json name to a
 * capitalised JSON key such as ResultCode, and equals, hashCode and toString cover all five
 * properties. A missing resultCode is refused on both paths: build() throws IllegalStateException
 * before any object is made, and the constructor throws NullPointerException for any other caller.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/**
 * Only resultCode is required; message, link, link title and resources version may be null.
 */
abstract class $$AutoValue_CheckinData extends CheckinData {

  private final CheckinData.ResultCode resultCode;
  private final String message;
  private final String link;
  private final String linkTitle;
  private final String resourcesVersion;

  public $$AutoValue_CheckinData(
      CheckinData.ResultCode resultCode,
      @Nullable String message,
      @Nullable String link,
      @Nullable String linkTitle,
      @Nullable String resourcesVersion) {
    // This one check protects equals and hashCode, which call methods on resultCode with no null
    // test.
    if (resultCode == null) {
      throw new NullPointerException("Null resultCode");
    }
    this.resultCode = resultCode;
    this.message = message;
    this.link = link;
    this.linkTitle = linkTitle;
    this.resourcesVersion = resourcesVersion;
  }

  @Json(name = "ResultCode")
  @Override
  public CheckinData.ResultCode resultCode() {
    return resultCode;
  }

  @Json(name = "Message")
  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Json(name = "Link")
  @Nullable
  @Override
  public String link() {
    return link;
  }

  @Json(name = "LinkTitle")
  @Nullable
  @Override
  public String linkTitle() {
    return linkTitle;
  }

  @Json(name = "ResourcesVersion")
  @Nullable
  @Override
  public String resourcesVersion() {
    return resourcesVersion;
  }

  @Override
  public String toString() {
    return "CheckinData{"
        + "resultCode=" + resultCode + ", "
        + "message=" + message + ", "
        + "link=" + link + ", "
        + "linkTitle=" + linkTitle + ", "
        + "resourcesVersion=" + resourcesVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CheckinData is compared through its accessors, not only this class. A nullable property
    // matches only when both sides are null or both are equal.
    if (o instanceof CheckinData) {
      CheckinData that = (CheckinData) o;
      return (this.resultCode.equals(that.resultCode()))
          && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
          && ((this.link == null) ? (that.link() == null) : this.link.equals(that.link()))
          && ((this.linkTitle == null) ? (that.linkTitle() == null) : this.linkTitle.equals(that.linkTitle()))
          && ((this.resourcesVersion == null) ? (that.resourcesVersion() == null) : this.resourcesVersion.equals(that.resourcesVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declaration order multiplies by 1000003 (int overflow
    // wraps) and XORs in that property's hash, with null counting as 0. After the first step h$ is
    // 1000003 ^ resultCode.hashCode(). Reordering the steps changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= resultCode.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    h$ ^= (link == null) ? 0 : link.hashCode();
    h$ *= 1000003;
    h$ ^= (linkTitle == null) ? 0 : linkTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (resourcesVersion == null) ? 0 : resourcesVersion.hashCode();
    return h$;
  }

  /**
   * Fields start null and setters accept null, so an unset or nulled resultCode shows up only in
   * build().
   */
  public static final class Builder extends CheckinData.Builder {
    private CheckinData.ResultCode resultCode;
    private String message;
    private String link;
    private String linkTitle;
    private String resourcesVersion;
    public Builder() {
    }
    @Override
    public CheckinData.Builder resultCode(CheckinData.ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }
    @Override
    public CheckinData.Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public CheckinData.Builder link(@Nullable String link) {
      this.link = link;
      return this;
    }
    @Override
    public CheckinData.Builder linkTitle(@Nullable String linkTitle) {
      this.linkTitle = linkTitle;
      return this;
    }
    @Override
    public CheckinData.Builder resourcesVersion(@Nullable String resourcesVersion) {
      this.resourcesVersion = resourcesVersion;
      return this;
    }
    @Override
    public CheckinData build() {
      // Names of unset required properties are gathered so that one exception lists them all; with
      // resultCode unset the message reads "Missing required properties: resultCode".
      String missing = "";
      if (this.resultCode == null) {
        missing += " resultCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Only the required property has been checked; the four nullable ones pass through as set,
      // or null if never set.
      return new AutoValue_CheckinData(
          this.resultCode,
          this.message,
          this.link,
          this.linkTitle,
          this.resourcesVersion);
    }
  }

}
