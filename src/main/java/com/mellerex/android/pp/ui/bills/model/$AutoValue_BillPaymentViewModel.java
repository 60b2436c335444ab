/*
 * Holds the eleven values of a BillPaymentViewModel in immutable public fields and answers the
 * abstract getters from them, several under other names: getLabel reads header, getFooter reads
 * description, getBadgeColor reads brandingStripColor, getFallbackDescription reads
 * defaultPayNowButtonLabel and getDescriptionFormat reads defaultPayLaterButtonLabel. header,
 * themeColor and both default labels are required, and the constructor throws NullPointerException
 * if any of them is null; the rest may be null. The nested Builder's setter names line up with
 * neither the fields nor the getters, so what each setter fills must be read from its body. build
 * names every missing required value in one IllegalStateException and otherwise passes all eleven
 * values to AutoValue_BillPaymentViewModel.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

abstract class $AutoValue_BillPaymentViewModel extends BillPaymentViewModel {

  public final CharSequence header;

  public final String status;

  public final String currencySymbol;

  public final Double amount;

  public final CharSequence description;

  public final BillPaymentSchedule paymentSchedule;

  /**
   * Required main color; in the Builder only setSecondaryThemeColor fills it.
   */
  public final ThemeColor themeColor;

  /**
   * Optional second color, filled by the Builder's setThemeColor and read by getBadgeColor.
   */
  public final ThemeColor brandingStripColor;

  public final PPPaymentMethod paymentMethod;

  public final String defaultPayNowButtonLabel;

  public final String defaultPayLaterButtonLabel;

  /**
   * The required checks run in field order (header, themeColor, defaultPayNowButtonLabel, then
   * defaultPayLaterButtonLabel), and the first null found is the one named in the
   * NullPointerException.
   */
  public $AutoValue_BillPaymentViewModel(
      CharSequence header,
      @Nullable String status,
      @Nullable String currencySymbol,
      @Nullable Double amount,
      @Nullable CharSequence description,
      @Nullable BillPaymentSchedule paymentSchedule,
      ThemeColor themeColor,
      @Nullable ThemeColor brandingStripColor,
      @Nullable PPPaymentMethod paymentMethod,
      String defaultPayNowButtonLabel,
      String defaultPayLaterButtonLabel) {
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    this.status = status;
    this.currencySymbol = currencySymbol;
    this.amount = amount;
    this.description = description;
    this.paymentSchedule = paymentSchedule;
    if (themeColor == null) {
      throw new NullPointerException("Null themeColor");
    }
    this.themeColor = themeColor;
    this.brandingStripColor = brandingStripColor;
    this.paymentMethod = paymentMethod;
    if (defaultPayNowButtonLabel == null) {
      throw new NullPointerException("Null defaultPayNowButtonLabel");
    }
    this.defaultPayNowButtonLabel = defaultPayNowButtonLabel;
    if (defaultPayLaterButtonLabel == null) {
      throw new NullPointerException("Null defaultPayLaterButtonLabel");
    }
    this.defaultPayLaterButtonLabel = defaultPayLaterButtonLabel;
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
  public final BillPaymentSchedule getPaymentSchedule() {
    return paymentSchedule;
  }

  @Nullable
  @Override
  public final Double amount() {
    return amount;
  }

  @Override
  public final String getDescriptionFormat() {
    return defaultPayLaterButtonLabel;
  }

  @Nullable
  @Override
  public final String currencySymbol() {
    return currencySymbol;
  }

  @Override
  public final String getFallbackDescription() {
    return defaultPayNowButtonLabel;
  }

  @Nullable
  @Override
  public final PPPaymentMethod getPaymentMethod() {
    return paymentMethod;
  }

  @Nullable
  @Override
  public final ThemeColor getBadgeColor() {
    return brandingStripColor;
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

  @Override
  public final String toString() {
    // Labels use field names, so getFallbackDescription's value prints as defaultPayNowButtonLabel
    // and getDescriptionFormat's value prints as defaultPayLaterButtonLabel.
    return "BillPaymentViewModel{"
        + "header=" + header
        + ", status=" + status
        + ", currencySymbol=" + currencySymbol
        + ", amount=" + amount
        + ", description=" + description
        + ", paymentSchedule=" + paymentSchedule
        + ", themeColor=" + themeColor
        + ", brandingStripColor=" + brandingStripColor
        + ", paymentMethod=" + paymentMethod
        + ", defaultPayNowButtonLabel=" + defaultPayNowButtonLabel
        + ", defaultPayLaterButtonLabel=" + defaultPayLaterButtonLabel
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillPaymentViewModel) {
      BillPaymentViewModel that = (BillPaymentViewModel) o;
      // The four required fields are compared without null branches on this side, which relies on
      // the constructor's checks; every optional field uses the null-safe pattern.
      return this.header.equals(that.getLabel())
           && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
           && (this.currencySymbol == null ? that.currencySymbol() == null : this.currencySymbol.equals(that.currencySymbol()))
           && (this.amount == null ? that.amount() == null : this.amount.equals(that.amount()))
           && (this.description == null ? that.getFooter() == null : this.description.equals(that.getFooter()))
           && (this.paymentSchedule == null ? that.getPaymentSchedule() == null : this.paymentSchedule.equals(that.getPaymentSchedule()))
           && this.themeColor.equals(that.themeColor())
           && (this.brandingStripColor == null ? that.getBadgeColor() == null : this.brandingStripColor.equals(that.getBadgeColor()))
           && (this.paymentMethod == null ? that.getPaymentMethod() == null : this.paymentMethod.equals(that.getPaymentMethod()))
           && this.defaultPayNowButtonLabel.equals(that.getFallbackDescription())
           && this.defaultPayLaterButtonLabel.equals(that.getDescriptionFormat());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Covers the same eleven fields as equals, in declaration order, each step multiplying by
    // 1000003 and then XORing in the field's hash. Reordering the steps changes every hash but not
    // equality.
    int h$ = 1;
    h$ *= 1000003;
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
    h$ ^= (paymentSchedule == null) ? 0 : this.paymentSchedule.hashCode();
    h$ *= 1000003;
    h$ ^= this.themeColor.hashCode();
    h$ *= 1000003;
    h$ ^= (brandingStripColor == null) ? 0 : this.brandingStripColor.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentMethod == null) ? 0 : this.paymentMethod.hashCode();
    h$ *= 1000003;
    h$ ^= this.defaultPayNowButtonLabel.hashCode();
    h$ *= 1000003;
    h$ ^= this.defaultPayLaterButtonLabel.hashCode();
    return h$;
  }

  /**
   * Fields start null, and build treats null in any of the four required fields as unset.
   */
  public static final class Builder extends BillPaymentViewModel.Builder {

    public CharSequence header;
    public String status;
    public String currencySymbol;
    public Double amount;
    public CharSequence description;
    public BillPaymentSchedule paymentSchedule;
    public ThemeColor themeColor;
    public ThemeColor brandingStripColor;
    public PPPaymentMethod paymentMethod;
    public String defaultPayNowButtonLabel;
    public String defaultPayLaterButtonLabel;

    @Override
    public final BillPaymentViewModel.Builder setPaymentMethod(@Nullable PPPaymentMethod paymentMethod) {
      this.paymentMethod = paymentMethod;
      return this;
    }

    /**
     * Stores into defaultPayNowButtonLabel, which is required and is read back by
     * getFallbackDescription.
     */
    @Override
    public final BillPaymentViewModel.Builder setFallbackDescription(String fallbackDescription) {
      this.defaultPayNowButtonLabel = fallbackDescription;
      return this;
    }

    @Override
    public final BillPaymentViewModel.Builder setPaymentSchedule(@Nullable BillPaymentSchedule paymentSchedule) {
      this.paymentSchedule = paymentSchedule;
      return this;
    }

    @Override
    public final BillPaymentViewModel.Builder setAmount(@Nullable Double amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public final BillPaymentViewModel.Builder setDescriptionFormat(String descriptionFormat) {
      // Stores into the required defaultPayLaterButtonLabel, read back by getDescriptionFormat.
      this.defaultPayLaterButtonLabel = descriptionFormat;
      return this;
    }

    /**
     * Fills header, the required value getLabel returns; without this call build reports header as
     * missing.
     */
    @Override
    public final BillPaymentViewModel.Builder setHint(CharSequence paymentHint) {
      this.header = paymentHint;
      return this;
    }

    /**
     * Fills description, the optional value getFooter returns, not header.
     */
    @Override
    public final BillPaymentViewModel.Builder setTitle(@Nullable CharSequence description) {
      this.description = description;
      return this;
    }

    @Override
    public final BillPaymentViewModel.Builder setCurrencySymbol(@Nullable String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }

    /**
     * Fills the required themeColor read by themeColor(); this setter, not setThemeColor, is what
     * satisfies build.
     */
    @Override
    public final BillPaymentViewModel.Builder setSecondaryThemeColor(ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }

    /**
     * status is what getStatus returns.
     */
    @Override
    public final BillPaymentViewModel.Builder setReference(@Nullable String reference) {
      this.status = reference;
      return this;
    }

    /**
     * Fills the optional brandingStripColor read by getBadgeColor. A builder given setThemeColor,
     * setHint and both labels but not setSecondaryThemeColor fails in build with "Missing required
     * properties: themeColor".
     */
    @Override
    public final BillPaymentViewModel.Builder setThemeColor(@Nullable ThemeColor themeColor) {
      this.brandingStripColor = themeColor;
      return this;
    }

    @Override
    public final BillPaymentViewModel build() {
      // Every check runs before the throw, so all unset required values appear together; with only
      // header set, the message ends "themeColor defaultPayNowButtonLabel
      // defaultPayLaterButtonLabel".
      String missing = "";
      if (this.header == null) {
        missing += " header";
      }
      if (this.themeColor == null) {
        missing += " themeColor";
      }
      if (this.defaultPayNowButtonLabel == null) {
        missing += " defaultPayNowButtonLabel";
      }
      if (this.defaultPayLaterButtonLabel == null) {
        missing += " defaultPayLaterButtonLabel";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all four required values are non-null.
      return new AutoValue_BillPaymentViewModel(
          this.header,
          this.status,
          this.currencySymbol,
          this.amount,
          this.description,
          this.paymentSchedule,
          this.themeColor,
          this.brandingStripColor,
          this.paymentMethod,
          this.defaultPayNowButtonLabel,
          this.defaultPayLaterButtonLabel);
    }

  }

}
