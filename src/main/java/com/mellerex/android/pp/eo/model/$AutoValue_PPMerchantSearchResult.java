/*
 * Immutable holder for a merchant search result, with Moshi key names attached to its accessors.
 * The constructor rejects a null id or name, while the other five fields may be null. equals,
 * hashCode and toString all read the same seven fields, and a null optional field equals only
 * another null. AutoValue_PPMerchantSearchResult extends this class and adds the JSON adapter.
 */
package com.mellerex.android.pp.eo.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_PPMerchantSearchResult extends PPMerchantSearchResult {
  private final Long id;

  private final String name;

  private final String subHeading;

  private final List<PPLogos> logos;

  private final ThemeColor themeColor;

  private final ThemeColor secondaryThemeColor;

  private final List<TransactionCapability> transactionCapabilities;

  /**
   * Throws NullPointerException naming the first missing required field; id is checked before
   * name, so if both are missing the message is Null id.
   */
  public $AutoValue_PPMerchantSearchResult(Long id,String name,@Nullable String subHeading,@Nullable List<PPLogos> logos,@Nullable ThemeColor themeColor,@Nullable ThemeColor secondaryThemeColor,@Nullable List<TransactionCapability> transactionCapabilities) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;

    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;

    this.subHeading = subHeading;
    // The lists are stored by reference, so later changes to the caller's list show through
    // logos() and transactionCapabilities().
    this.logos = logos;
    this.themeColor = themeColor;
    this.secondaryThemeColor = secondaryThemeColor;
    this.transactionCapabilities = transactionCapabilities;
  }

  @Json(name = "Id")
  @Override
  public Long id() {
    return id;
  }

  @Json(name = "Name")
  @Override
  public String name() {
    return name;
  }

  @Json(name = "SubHeading")
  @Nullable
  @Override
  public String subHeading() {
    return subHeading;
  }

  @Json(name = "Logos")
  @Nullable
  @Override
  public List<PPLogos> logos() {
    return logos;
  }

  /**
   * The JSON key is spelled ThemeColour while the accessor is themeColor; the adapter reads and
   * writes the JSON spelling.
   */
  @Json(name = "ThemeColour")
  @Nullable
  @Override
  public ThemeColor themeColor() {
    return themeColor;
  }

  @Json(name = "SecondaryThemeColour")
  @Nullable
  @Override
  public ThemeColor secondaryThemeColor() {
    return secondaryThemeColor;
  }

  @Json(name = "TransactionCapabilities")
  @Nullable
  @Override
  public List<TransactionCapability> transactionCapabilities() {
    return transactionCapabilities;
  }

  @Override
  public String toString() {
    return "PPMerchantSearchResult{"
         + "id=" + id + ", "
         + "name=" + name + ", "
         + "subHeading=" + subHeading + ", "
         + "logos=" + logos + ", "
         + "themeColor=" + themeColor + ", "
         + "secondaryThemeColor=" + secondaryThemeColor + ", "
         + "transactionCapabilities=" + transactionCapabilities
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any PPMerchantSearchResult with the same
    // values is equal, not only this class.
    if (o instanceof PPMerchantSearchResult) {
      PPMerchantSearchResult that = (PPMerchantSearchResult) o;
      // id and name are dereferenced without null checks because the constructor has already
      // rejected nulls.
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.subHeading == null ? that.subHeading() == null : this.subHeading.equals(that.subHeading()))
           && (this.logos == null ? that.logos() == null : this.logos.equals(that.logos()))
           && (this.themeColor == null ? that.themeColor() == null : this.themeColor.equals(that.themeColor()))
           && (this.secondaryThemeColor == null ? that.secondaryThemeColor() == null : this.secondaryThemeColor.equals(that.secondaryThemeColor()))
           && (this.transactionCapabilities == null ? that.transactionCapabilities() == null : this.transactionCapabilities.equals(that.transactionCapabilities()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, using 0
    // for a null optional. When all optional fields are null, only id and name change the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (subHeading == null) ? 0 : this.subHeading.hashCode();
    h$ *= 1000003;
    h$ ^= (logos == null) ? 0 : this.logos.hashCode();
    h$ *= 1000003;
    h$ ^= (themeColor == null) ? 0 : this.themeColor.hashCode();
    h$ *= 1000003;
    h$ ^= (secondaryThemeColor == null) ? 0 : this.secondaryThemeColor.hashCode();
    h$ *= 1000003;
    h$ ^= (transactionCapabilities == null) ? 0 : this.transactionCapabilities.hashCode();
    return h$;
  }

  private static final long serialVersionUID = -5340533456579827378L;
}
