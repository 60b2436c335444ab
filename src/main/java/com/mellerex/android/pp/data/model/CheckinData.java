/*
 * Reply to a check-in call: a ResultCode plus an optional message, link, link title and resources
 * version, each read from its own JSON key. Instances come from the JSON adapter or the Builder.
 * dataForForceUpgrade builds one locally that carries only the update code and a message. The
 * predicate methods turn the code and the message into decisions, such as whether an alert should
 * be shown.
 */
package com.mellerex.android.pp.data.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class CheckinData implements Parcelable {

  /**
   * Link, link title and resources version are left unset and so stay null; only resultCode and
   * message carry values.
   */
  public static CheckinData dataForForceUpgrade(String message) {
    return builder().resultCode(ResultCode.APP_NEEDS_UPDATE).message(message).build();
  }

  public static Builder builder() {
    return new AutoValue_CheckinData.Builder();
  }

  public static JsonAdapter<CheckinData> jsonAdapter(Moshi moshi) {
    return new AutoValue_CheckinData.MoshiJsonAdapter(moshi);
  }

  @Json(name = "ResultCode")
  public abstract ResultCode resultCode();

  public boolean appNeedsUpdate() {
    return resultCode() == ResultCode.APP_NEEDS_UPDATE;
  }

  public boolean invalidAuthToken() {
    return resultCode() == ResultCode.INVALID_AUTH_TOKEN;
  }

  @Json(name = "Link")
  @Nullable
  public abstract String link();

  @Json(name = "LinkTitle")
  @Nullable
  public abstract String linkTitle();

  @Json(name = "Message")
  @Nullable
  public abstract String message();

  @Json(name = "ResourcesVersion")
  @Nullable
  public abstract String resourcesVersion();

  /**
   * An update code alone is enough, because the short-circuit skips the message check; for
   * example, APP_NEEDS_UPDATE with a null message gives true. Otherwise the alert depends on
   * PPTextUtils.isEmpty reporting the message as not empty.
   */
  public boolean shouldDisplayAlert() {
    return appNeedsUpdate() || !PPTextUtils.isEmpty(message());
  }

  @VisibleForTesting
  public enum ResultCode {
    @Json(name = "Success") SUCCESS,
    @Json(name = "InvalidAuthToken") INVALID_AUTH_TOKEN,
    @Json(name = "AppNeedsUpdate") APP_NEEDS_UPDATE,
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract CheckinData build();

    public abstract Builder link(String link);

    public abstract Builder linkTitle(String linkTitle);

    public abstract Builder message(String message);

    public abstract Builder resourcesVersion(String resourcesVersion);

    public abstract Builder resultCode(ResultCode resultCode);
  }
}
