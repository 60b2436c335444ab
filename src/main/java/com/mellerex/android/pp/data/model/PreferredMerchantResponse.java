/*
 * Wraps the list of preferred merchants under the JSON key "PreferredMerchants". create builds an
 * instance from a list directly, and jsonAdapter returns the Moshi adapter that reads and writes
 * it.
 */
package com.mellerex.android.pp.data.model;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class PreferredMerchantResponse {

  public static PreferredMerchantResponse create(List<PreferredMerchantData> preferredMerchants) {
    return new AutoValue_PreferredMerchantResponse(preferredMerchants);
  }

  public static JsonAdapter<PreferredMerchantResponse> jsonAdapter(Moshi moshi) {
    return new AutoValue_PreferredMerchantResponse.MoshiJsonAdapter(moshi);
  }

  @Json(name = "PreferredMerchants")
  public abstract List<PreferredMerchantData> preferredMerchants();
}
