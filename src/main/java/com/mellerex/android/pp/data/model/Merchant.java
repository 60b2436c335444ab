/*
 * Full description of a payee: identity, favourite flag, theme colours, the wording and limits of
 * the payment form, logos, currency and reference definitions, each bound to a JSON key by @Json.
 * Instances are immutable. To change one, builder(m) copies an existing merchant into a Builder,
 * single properties are replaced, and build() makes a new object. The nested PaymentLabel holds
 * the noun, plural and verb that describe a payment. Merchant is Parcelable so it can be passed
 * through Android bundles.
 */
package com.mellerex.android.pp.data.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.math.BigDecimal;
import java.util.List;

@AutoValue
public abstract class Merchant implements Parcelable {

  /**
   * A fresh builder starts with version 1; version is a required int, so without this default
   * build() would fail unless a caller set it.
   */
  public static Builder builder() {
    return new AutoValue_Merchant.Builder()
        .version(1);
  }

  public static Builder builder(Merchant m) {
    return new AutoValue_Merchant.Builder(m);
  }

  public static JsonAdapter<Merchant> jsonAdapter(Moshi moshi) {
    return new AutoValue_Merchant.MoshiJsonAdapter(moshi);
  }

  @Json(name = "Id")
  public abstract long id();

  @Json(name = "Name")
  public abstract String name();

  @Json(name = "IsFavourite")
  public abstract boolean isFavourite();

  @Json(name = "ThemeColour")
  @Nullable
  public abstract ThemeColor themeColor();

  @Json(name = "SecondaryThemeColour")
  @Nullable
  public abstract ThemeColor secondaryThemeColor();

  @Json(name = "PaymentLabel")
  public abstract PaymentLabel paymentLabel();

  @Json(name = "PaymentPlaceholder")
  public abstract String paymentPlaceholder();

  @Json(name = "PaymentMin")
  public abstract int paymentMin();

  @Json(name = "PaymentMax")
  public abstract int paymentMax();

  @Json(name = "PayButtonLabel")
  public abstract String payButtonLabel();

  @Json(name = "PaymentMethodSupport")
  @Nullable
  public abstract PaymentMethodSupport paymentMethodSupport();

  @Json(name = "PaymentMethodNote")
  @Nullable
  public abstract String paymentMethodNote();

  @Json(name = "PaymentFooterNote")
  @Nullable
  public abstract String paymentFooterNote();

  @Json(name = "RestrictedToAnticipatedPayments")
  public abstract boolean restrictedToAnticipatedPayments();

  @Json(name = "Address")
  @Nullable
  public abstract String address();

  /**
   * BigDecimal keeps decimal amounts exact, so 12.30 stays 12.30 instead of a binary
   * approximation.
   */
  @Json(name = "LastPaidAmount")
  @Nullable
  public abstract BigDecimal lastPaidAmount();

  @Json(name = "Logos")
  @Nullable
  public abstract List<PPLogos> logos();

  @Json(name = "Currency")
  @Nullable
  public abstract String currency();

  @Json(name = "CurrencySymbol")
  @Nullable
  public abstract String currencySymbol();

  @Json(name = "SubHeading")
  @Nullable
  public abstract String subHeading();

  @Json(name = "Version")
  public abstract int version();

  @Json(name = "ReferenceDefinitions")
  public abstract List<PPReferenceDefinition> referenceDefinitions();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Merchant build();

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract Builder isFavourite(boolean isFavourite);

    public abstract Builder themeColor(ThemeColor themeColor);

    public abstract Builder secondaryThemeColor(ThemeColor secondaryThemeColor);

    public abstract Builder paymentLabel(PaymentLabel paymentLabel);

    public abstract Builder paymentPlaceholder(String paymentPlaceholder);

    public abstract Builder paymentMin(int paymentMin);

    public abstract Builder paymentMax(int paymentMax);

    public abstract Builder payButtonLabel(String payButtonLabel);

    public abstract Builder paymentMethodSupport(PaymentMethodSupport paymentMethodSupport);

    public abstract Builder paymentMethodNote(String paymentMethodNote);

    public abstract Builder paymentFooterNote(String paymentFooterNote);

    public abstract Builder restrictedToAnticipatedPayments(boolean restrictedToAnticipatedPayments);

    public abstract Builder address(String address);

    public abstract Builder lastPaidAmount(BigDecimal lastPaidAmount);

    public abstract Builder logos(List<PPLogos> logos);

    public abstract Builder currency(String currency);

    public abstract Builder currencySymbol(String currencySymbol);

    public abstract Builder subHeading(String subHeading);

    public abstract Builder version(int version);

    public abstract Builder referenceDefinitions(List<PPReferenceDefinition> referenceDefinitions);
  }

  /**
   * Payment wording split into a singular noun, a plural noun and a verb, so that text can be
   * composed for one or several payments; all three are required strings read from "Noun",
   * "NounPlural" and "Verb".
   */
  @AutoValue
  public abstract static class PaymentLabel implements Parcelable {

    public static PaymentLabel create(String noun, String nounPlural, String verb) {
      return new AutoValue_Merchant_PaymentLabel(noun, nounPlural, verb);
    }

    public static JsonAdapter<PaymentLabel> jsonAdapter(Moshi moshi) {
      return new AutoValue_Merchant_PaymentLabel.MoshiJsonAdapter(moshi);
    }

    @Json(name = "Noun")
    public abstract String noun();

    @Json(name = "NounPlural")
    public abstract String nounPlural();

    @Json(name = "Verb")
    public abstract String verb();
  }
}
