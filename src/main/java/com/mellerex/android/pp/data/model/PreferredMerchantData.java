/*
 * Compact card for a preferred merchant: id, heading, logos, colours, payment noun and verb,
 * subheading, an optional display amount, a scope and a list of transaction capabilities, each
 * bound to a JSON key by @Json. Helper methods derive values from these properties. copyForCache
 * resets scope and subheading, isBillMerchant tests the capability list, and the two logo methods
 * pick a URL through LogoSizeUtil. createMerchantSummary passes the whole object to
 * MerchantSummaryMapper.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.bills.model.MerchantSummaryMapper;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import nz.co.meldavia.android.util.JSAArrayUtil;

@AutoValue
public abstract class PreferredMerchantData {

  public static Builder builder() {
    return new AutoValue_PreferredMerchantData.Builder();
  }

  /**
   * Copies every property through builder(this), then overwrites scope with UNKNOWN and subheading
   * with an empty string; the original object is unchanged.
   */
  public PreferredMerchantData copyForCache() {
    return builder(this)
        .scope(PreferredMerchantScope.UNKNOWN)
        .subheading("")
        .build();
  }

  public boolean isBillMerchant() {
    // capabilities is not marked @Nullable, but a null list is still handled here and gives false.
    List<TransactionCapability> c = capabilities();
    return c != null && c.contains(TransactionCapability.BILL_PAYMENTS);
  }

  @Nullable
  public String largestLogoUrl() {
    List<PPLogos> logos = logos();
    // When JSAArrayUtil.isEmpty reports the list as empty, null is returned without calling
    // LogoSizeUtil; otherwise the largest logo's href is used.
    return JSAArrayUtil.isEmpty(logos) ? null : LogoSizeUtil.getLargestHref(logos);
  }

  /**
   * The builder starts from all of m's property values, which copyForCache relies on to keep every
   * field it does not overwrite.
   */
  public static Builder builder(PreferredMerchantData m) {
    return new AutoValue_PreferredMerchantData.Builder(m);
  }

  public static JsonAdapter<PreferredMerchantData> jsonAdapter(Moshi moshi) {
    return new AutoValue_PreferredMerchantData.MoshiJsonAdapter(moshi);
  }

  @Json(name = "Id")
  public abstract long id();

  @Json(name = "Heading")
  public abstract String heading();

  @Json(name = "Logos")
  public abstract List<PPLogos> logos();

  @Json(name = "ThemeColour")
  public abstract ThemeColor themeColor();

  @Json(name = "SecondaryThemeColour")
  public abstract ThemeColor secondaryThemeColor();

  @Json(name = "PaymentNoun")
  public abstract String paymentNoun();

  @Json(name = "PaymentVerb")
  public abstract String paymentVerb();

  @Json(name = "SubHeading")
  public abstract String subheading();

  @Json(name = "DisplayAmount")
  @Nullable
  public abstract String displayAmount();

  @Json(name = "Scope")
  public abstract PreferredMerchantScope scope();

  @Json(name = "TransactionCapabilities")
  public abstract List<TransactionCapability> capabilities();

  @Nullable
  public String bestLogoUrl(int logoSize) {
    // Unlike largestLogoUrl, the list is passed unchecked, so LogoSizeUtil decides what an empty
    // list yields.
    return LogoSizeUtil.getClosestHref(logos(), logoSize);
  }

  public MerchantSummary createMerchantSummary() {
    return MerchantSummaryMapper.fromPreferredMerchant(this);
  }

  public interface Builder {

    PreferredMerchantData build();

    Builder id(long id);

    Builder heading(String heading);

    Builder logos(List<PPLogos> logos);

    Builder themeColor(ThemeColor themeColor);

    Builder secondaryThemeColor(ThemeColor secondaryThemeColor);

    Builder paymentNoun(String paymentNoun);

    Builder paymentVerb(String paymentVerb);

    Builder subheading(String subheading);

    Builder displayAmount(String displayAmount);

    Builder scope(PreferredMerchantScope scope);

    Builder capabilities(List<TransactionCapability> capabilities);
  }
}
