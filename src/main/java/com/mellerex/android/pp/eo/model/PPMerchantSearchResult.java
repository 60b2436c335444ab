/*
 * Immutable merchant search result generated by AutoValue and read from JSON through the Moshi
 * adapter that jsonAdapter returns. Each accessor's Json annotation names its key, so the
 * ThemeColour and SecondaryThemeColour keys feed themeColor and secondaryThemeColor. Results sort
 * by name alone.
 */
package com.mellerex.android.pp.eo.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.Serializable;
import java.util.List;

@AutoValue public abstract class PPMerchantSearchResult
    implements Comparable<PPMerchantSearchResult>, Serializable {
  private static final long serialVersionUID = -5340533456579827378L;

  /**
   * Uses String natural order, so sorting is case-sensitive; id and name carry no Nullable, so
   * AutoValue rejects null for them and name is set on every instance.
   */
  @Override public int compareTo(PPMerchantSearchResult pp) {
    return name().compareTo(pp.name());
  }

  @Json(name = "Id") public abstract Long id();

  @Json(name = "Name") public abstract String name();

  @Nullable @Json(name = "Logos") public abstract List<PPLogos> logos();

  @Nullable @Json(name = "SubHeading") public abstract String subHeading();

  @Nullable @Json(name = "ThemeColour") public abstract ThemeColor themeColor();

  @Nullable @Json(name = "SecondaryThemeColour") public abstract ThemeColor secondaryThemeColor();

  @Nullable @Json(name = "TransactionCapabilities")
  public abstract List<TransactionCapability> transactionCapabilities();

  public static JsonAdapter<PPMerchantSearchResult> jsonAdapter(Moshi moshi) {
    return new AutoValue_PPMerchantSearchResult.MoshiJsonAdapter(moshi);
  }
}
