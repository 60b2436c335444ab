/*
 * Wraps a single link read from the JSON key "Href"; the class offers no create method, only the
 * Moshi adapter.
 */
package com.mellerex.android.pp.data.model;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class FetchUrlResult {

  public static JsonAdapter<FetchUrlResult> jsonAdapter(Moshi moshi) {
    return new AutoValue_FetchUrlResult.MoshiJsonAdapter(moshi);
  }

  @Json(name = "Href")
  public abstract String href();

}
