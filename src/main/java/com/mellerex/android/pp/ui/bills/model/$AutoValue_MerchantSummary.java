/*
 * Holds a merchant summary that cannot be changed after construction. It has a required idOrHandle
 * and optional values: heading, a logo list, two theme colors and a list of transaction
 * capabilities. The constructor rejects only a null idOrHandle, and each getter returns its field
 * as stored. equals and hashCode cover all six values. The nested Builder collects the same values
 * in public fields, and build() checks idOrHandle before handing all six to the
 * AutoValue_MerchantSummary constructor in declaration order.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import java.util.List;

abstract class $AutoValue_MerchantSummary extends MerchantSummary {

  public final String idOrHandle;

  public final String heading;

  /**
   * Stored as the reference passed in, with no copy made here, so later changes to the caller's
   * list show through getLogos, equals, hashCode and toString.
   */
  public final List<PPLogos> logos;

  public final ThemeColor themeColor;

  public final ThemeColor secondaryThemeColor;

  /**
   * Kept by reference in the same way as logos.
   */
  public final List<TransactionCapability> transactionCapabilities;

  /**
   * idOrHandle is the only value checked for null; themeColor may be null here as well, which
   * makes themeColor() nullable for this type.
   */
  public $AutoValue_MerchantSummary(
      String idOrHandle,
      @Nullable String heading,
      @Nullable List<PPLogos> logos,
      @Nullable ThemeColor themeColor,
      @Nullable ThemeColor secondaryThemeColor,
      @Nullable List<TransactionCapability> transactionCapabilities) {
    if (idOrHandle == null) {
      throw new NullPointerException("Null idOrHandle");
    }
    this.idOrHandle = idOrHandle;
    this.heading = heading;
    this.logos = logos;
    this.themeColor = themeColor;
    this.secondaryThemeColor = secondaryThemeColor;
    this.transactionCapabilities = transactionCapabilities;
  }

  @Nullable
  @Override
  public final String getHeading() {
    return heading;
  }

  @Override
  public final String getIdOrHandle() {
    return idOrHandle;
  }

  @Nullable
  @Override
  public final List<PPLogos> getLogos() {
    return logos;
  }

  @Nullable
  @Override
  public final ThemeColor themeColor() {
    return themeColor;
  }

  @Nullable
  @Override
  public final ThemeColor getSecondaryThemeColor() {
    return secondaryThemeColor;
  }

  @Nullable
  @Override
  public final List<TransactionCapability> getTransactionCapabilities() {
    return transactionCapabilities;
  }

  @Override
  public final String toString() {
    return "MerchantSummary{"
        + "idOrHandle=" + idOrHandle + ", "
        + "heading=" + heading + ", "
        + "logos=" + logos + ", "
        + "themeColor=" + themeColor + ", "
        + "secondaryThemeColor=" + secondaryThemeColor + ", "
        + "transactionCapabilities=" + transactionCapabilities
        + "}";
  }

  /**
   * Compares against any MerchantSummary through its getters. The two lists compare by
   * List.equals, so element order and each element's equals decide the result, and two null lists
   * match.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MerchantSummary) {
      MerchantSummary that = (MerchantSummary) o;
      return this.idOrHandle.equals(that.getIdOrHandle())
          && (this.heading == null ? that.getHeading() == null : this.heading.equals(that.getHeading()))
          && (this.logos == null ? that.getLogos() == null : this.logos.equals(that.getLogos()))
          && (this.themeColor == null ? that.themeColor() == null : this.themeColor.equals(that.themeColor()))
          && (this.secondaryThemeColor == null ? that.getSecondaryThemeColor() == null : this.secondaryThemeColor.equals(that.getSecondaryThemeColor()))
          && (this.transactionCapabilities == null ? that.getTransactionCapabilities() == null : this.transactionCapabilities.equals(that.getTransactionCapabilities()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // h starts at 1 and is multiplied by 1000003 before each of the six field hashes is XORed in,
    // with 0 for a null field and wrapping on overflow. The list hashes come from List.hashCode,
    // so a shared list must not change while the summary is a key in a hash-based collection.
    int h = 1;
    h *= 1000003;
    h ^= this.idOrHandle.hashCode();
    h *= 1000003;
    h ^= (this.heading == null) ? 0 : this.heading.hashCode();
    h *= 1000003;
    h ^= (this.logos == null) ? 0 : this.logos.hashCode();
    h *= 1000003;
    h ^= (this.themeColor == null) ? 0 : this.themeColor.hashCode();
    h *= 1000003;
    h ^= (this.secondaryThemeColor == null) ? 0 : this.secondaryThemeColor.hashCode();
    h *= 1000003;
    h ^= (this.transactionCapabilities == null) ? 0 : this.transactionCapabilities.hashCode();
    return h;
  }

  /**
   * Setters only store their argument and return this for chaining; a later call overwrites an
   * earlier one, and only idOrHandle must be set before build().
   */
  public static final class Builder extends MerchantSummary.Builder {
    public String idOrHandle;
    public String heading;
    public List<PPLogos> logos;
    public ThemeColor themeColor;
    public ThemeColor secondaryThemeColor;
    public List<TransactionCapability> transactionCapabilities;
    @Override
    public final MerchantSummary.Builder setHeading(@Nullable String heading) {
      this.heading = heading;
      return this;
    }
    @Override
    public final MerchantSummary.Builder setIdOrHandle(String idOrHandle) {
      this.idOrHandle = idOrHandle;
      return this;
    }
    @Override
    public final MerchantSummary.Builder setLogos(@Nullable List<PPLogos> logos) {
      this.logos = logos;
      return this;
    }
    @Override
    public final MerchantSummary.Builder setThemeColor(@Nullable ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public final MerchantSummary.Builder setSecondaryThemeColor(@Nullable ThemeColor secondaryThemeColor) {
      this.secondaryThemeColor = secondaryThemeColor;
      return this;
    }
    @Override
    public final MerchantSummary.Builder setTransactionCapabilities(@Nullable List<TransactionCapability> transactionCapabilities) {
      this.transactionCapabilities = transactionCapabilities;
      return this;
    }
    @Override
    public final MerchantSummary build() {
      // idOrHandle is the only required property, so the only possible message is "Missing
      // required properties: idOrHandle"; every other property may be left unset.
      String missing = "";
      if (this.idOrHandle == null) {
        missing += " idOrHandle";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MerchantSummary(
          this.idOrHandle,
          this.heading,
          this.logos,
          this.themeColor,
          this.secondaryThemeColor,
          this.transactionCapabilities);
    }
  }

}
