/*
 * Immutable pair of flags, read from the JSON keys "IsAvailable" and "IsEnabled", telling whether
 * automatic payment is offered and whether it is switched on.
 */
package com.mellerex.android.pp.data.model;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.Serializable;

@AutoValue
public abstract class Autopay implements Serializable {

  /**
   * A fixed serialVersionUID keeps Java-serialized instances readable as long as the stored fields
   * do not change.
   */
  private static final long serialVersionUID = -3387957006247737992L;

  public static Autopay create(boolean isAvailable, boolean isEnabled) {
    return new AutoValue_Autopay(isAvailable, isEnabled);
  }

  public static JsonAdapter<Autopay> jsonAdapter(Moshi moshi) {
    return new AutoValue_Autopay.MoshiJsonAdapter(moshi);
  }

  @Json(name = "IsAvailable")
  public abstract boolean isAvailable();

  @Json(name = "IsEnabled")
  public abstract boolean isEnabled();
}
