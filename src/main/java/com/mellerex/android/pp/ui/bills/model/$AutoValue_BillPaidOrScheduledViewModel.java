/*
 * Holds the ten values of a BillPaidOrScheduledViewModel in immutable public fields and serves the
 * abstract getters from them, several under a different name: getLabel reads header, getSubtitle
 * reads information, getFooter reads description and getHint reads secondaryButtonLabel. header
 * and themeColor are required, and the constructor throws NullPointerException if either is null.
 * All other references may be null, and isScheduled is a primitive. The nested Builder gathers
 * values through chained setters, and build checks that header, themeColor and isScheduled were
 * set before passing all ten values to AutoValue_BillPaidOrScheduledViewModel. equals and hashCode
 * cover all ten fields.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

abstract class $AutoValue_BillPaidOrScheduledViewModel extends BillPaidOrScheduledViewModel {

  public final CharSequence header;

  public final String status;

  public final String currencySymbol;

  /**
   * Boxed Double, so null means no amount. equals uses Double.equals, which compares bit patterns,
   * so 0.0 and -0.0 are unequal while NaN equals NaN.
   */
  public final Double amount;

  public final CharSequence description;

  public final CharSequence information;

  public final CharSequence secondaryButtonLabel;

  public final ThemeColor themeColor;

  public final PPPaymentMethod paymentMethod;

  public final boolean isScheduled;

  public $AutoValue_BillPaidOrScheduledViewModel(
      CharSequence header,
      @Nullable String status,
      @Nullable String currencySymbol,
      @Nullable Double amount,
      @Nullable CharSequence description,
      @Nullable CharSequence information,
      @Nullable CharSequence secondaryButtonLabel,
      ThemeColor themeColor,
      @Nullable PPPaymentMethod paymentMethod,
      boolean isScheduled) {
    // The required checks run in field order, so when both header and themeColor are null the
    // message names only header.
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    this.status = status;
    this.currencySymbol = currencySymbol;
    this.amount = amount;
    this.description = description;
    this.information = information;
    this.secondaryButtonLabel = secondaryButtonLabel;
    if (themeColor == null) {
      throw new NullPointerException("Null themeColor");
    }
    this.themeColor = themeColor;
    this.paymentMethod = paymentMethod;
    this.isScheduled = isScheduled;
  }

  /**
   * getSubtitle is backed by information, and equals matches this field against the other side's
   * getSubtitle.
   */
  @Nullable
  @Override
  public final CharSequence getSubtitle() {
    return information;
  }

  @Override
  public final CharSequence getLabel() {
    return header;
  }

  @Nullable
  @Override
  public final String getStatus() {
    return status;
  }

  @Nullable
  @Override
  public final Double amount() {
    return amount;
  }

  @Override
  public final boolean isScheduled() {
    return isScheduled;
  }

  @Nullable
  @Override
  public final String currencySymbol() {
    return currencySymbol;
  }

  @Nullable
  @Override
  public final PPPaymentMethod getPaymentMethod() {
    return paymentMethod;
  }

  @Nullable
  @Override
  public final CharSequence getFooter() {
    return description;
  }

  @Override
  public final ThemeColor themeColor() {
    return themeColor;
  }

  @Nullable
  @Override
  public final CharSequence getHint() {
    return secondaryButtonLabel;
  }

  @Override
  public final String toString() {
    // Labels use field names, so getLabel's value prints as header and getHint's value prints as
    // secondaryButtonLabel.
    return "BillPaidOrScheduledViewModel{"
        + "header=" + header
        + ", status=" + status
        + ", currencySymbol=" + currencySymbol
        + ", amount=" + amount
        + ", description=" + description
        + ", information=" + information
        + ", secondaryButtonLabel=" + secondaryButtonLabel
        + ", themeColor=" + themeColor
        + ", paymentMethod=" + paymentMethod
        + ", isScheduled=" + isScheduled
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillPaidOrScheduledViewModel) {
      BillPaidOrScheduledViewModel that = (BillPaidOrScheduledViewModel) o;
      // header and themeColor are dereferenced without null checks, which holds because the
      // constructor rejects null for both; every other reference goes through the null-safe
      // pattern.
      return this.header.equals(that.getLabel())
           && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
           && (this.currencySymbol == null ? that.currencySymbol() == null : this.currencySymbol.equals(that.currencySymbol()))
           && (this.amount == null ? that.amount() == null : this.amount.equals(that.amount()))
           && (this.description == null ? that.getFooter() == null : this.description.equals(that.getFooter()))
           && (this.information == null ? that.getSubtitle() == null : this.information.equals(that.getSubtitle()))
           && (this.secondaryButtonLabel == null ? that.getHint() == null : this.secondaryButtonLabel.equals(that.getHint()))
           && this.themeColor.equals(that.themeColor())
           && (this.paymentMethod == null ? that.getPaymentMethod() == null : this.paymentMethod.equals(that.getPaymentMethod()))
           && (this.isScheduled == that.isScheduled());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The two required fields need no null branch; nullable fields hash as 0 when null, and
    // isScheduled hashes as 1231 or 1237.
    h$ ^= this.header.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : this.status.hashCode();
    h$ *= 1000003;
    h$ ^= (currencySymbol == null) ? 0 : this.currencySymbol.hashCode();
    h$ *= 1000003;
    h$ ^= (amount == null) ? 0 : this.amount.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : this.description.hashCode();
    h$ *= 1000003;
    h$ ^= (information == null) ? 0 : this.information.hashCode();
    h$ *= 1000003;
    h$ ^= (secondaryButtonLabel == null) ? 0 : this.secondaryButtonLabel.hashCode();
    h$ *= 1000003;
    h$ ^= this.themeColor.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentMethod == null) ? 0 : this.paymentMethod.hashCode();
    h$ *= 1000003;
    h$ ^= isScheduled ? 1231 : 1237;
    return h$;
  }

  /**
   * Fields start null, so build can tell which required values were never set; isScheduled is a
   * Boolean for the same reason.
   */
  public static final class Builder extends BillPaidOrScheduledViewModel.Builder {

    public CharSequence header;
    public String status;
    public String currencySymbol;
    public Double amount;
    public CharSequence description;
    public CharSequence information;
    public CharSequence secondaryButtonLabel;
    public ThemeColor themeColor;
    public PPPaymentMethod paymentMethod;
    public Boolean isScheduled;

    /**
     * Setter names differ from the fields they fill: setSubtitle sets information, setHint sets
     * secondaryButtonLabel, setTitle sets header and setDescription sets description.
     */
    @Override
    public final BillPaidOrScheduledViewModel.Builder setSubtitle(@Nullable CharSequence information) {
      this.information = information;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setPaymentMethod(@Nullable PPPaymentMethod paymentMethod) {
      this.paymentMethod = paymentMethod;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setCurrencySymbol(@Nullable String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setAmount(@Nullable Double amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setHint(@Nullable CharSequence secondaryButtonLabel) {
      this.secondaryButtonLabel = secondaryButtonLabel;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setScheduled(boolean isScheduled) {
      // Autoboxes the argument, so after any call isScheduled is non-null and counts as set even
      // when it is false.
      this.isScheduled = isScheduled;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setThemeColor(ThemeColor themeColor) {
      // There is no null check here; a null themeColor only surfaces in build, where it is
      // reported as missing.
      this.themeColor = themeColor;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setTitle(CharSequence header) {
      this.header = header;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel.Builder setDescription(@Nullable CharSequence description) {
      this.description = description;
      return this;
    }

    @Override
    public final BillPaidOrScheduledViewModel build() {
      // Collects the name of each unset required value with a leading space. If header and
      // isScheduled are unset, the message reads "Missing required properties: header
      // isScheduled".
      String missing = "";
      if (this.header == null) {
        missing += " header";
      }
      if (this.themeColor == null) {
        missing += " themeColor";
      }
      if (this.isScheduled == null) {
        missing += " isScheduled";
      }
      // Throws before anything is constructed, so callers of build see IllegalStateException
      // rather than the constructor's NullPointerException.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // isScheduled is unboxed here; the null check above keeps this from throwing.
      return new AutoValue_BillPaidOrScheduledViewModel(
          this.header,
          this.status,
          this.currencySymbol,
          this.amount,
          this.description,
          this.information,
          this.secondaryButtonLabel,
          this.themeColor,
          this.paymentMethod,
          this.isScheduled);
    }

    /**
     * setReference fills status, which getStatus returns; the setter's name matches neither the
     * field nor the getter.
     */
    @Override
    public final BillPaidOrScheduledViewModel.Builder setReference(@Nullable String status) {
      this.status = status;
      return this;
    }

  }

}
