/*
 * Holds the display values for the case with no payment methods, and they cannot be changed after
 * construction. The header and themeColor are required; status, currency symbol, amount,
 * description, button label and branding strip color are optional. The constructor rejects a null
 * required value, and the getters expose the fields under the base type's accessor names. equals
 * and hashCode cover all eight values. The Builder writes the same fields through setters whose
 * mapping is noted at each one, and build() checks the two required values before calling the
 * AutoValue_NoPaymentMethodsViewModel constructor.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.bills.ThemeColor;

abstract class $AutoValue_NoPaymentMethodsViewModel extends NoPaymentMethodsViewModel {

  public final CharSequence header;

  public final String status;

  public final String currencySymbol;

  /**
   * Boxed so the amount can be absent as null. Equality goes through Double.equals, under which
   * NaN equals NaN while 0.0 and -0.0 differ.
   */
  public final Double amount;

  public final CharSequence description;

  public final CharSequence buttonLabel;

  public final ThemeColor themeColor;

  public final ThemeColor brandingStripColor;

  /**
   * A null header or themeColor throws NullPointerException; the other six values may be null.
   */
  public $AutoValue_NoPaymentMethodsViewModel(
      CharSequence header,
      @Nullable String status,
      @Nullable String currencySymbol,
      @Nullable Double amount,
      @Nullable CharSequence description,
      @Nullable CharSequence buttonLabel,
      ThemeColor themeColor,
      @Nullable ThemeColor brandingStripColor) {
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    this.status = status;
    this.currencySymbol = currencySymbol;
    this.amount = amount;
    this.description = description;
    this.buttonLabel = buttonLabel;
    if (themeColor == null) {
      throw new NullPointerException("Null themeColor");
    }
    this.themeColor = themeColor;
    this.brandingStripColor = brandingStripColor;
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

  /**
   * getDescription returns buttonLabel, while the description field is returned by getFooter
   * below.
   */
  @Nullable
  @Override
  public final CharSequence getDescription() {
    return buttonLabel;
  }

  @Nullable
  @Override
  public final String currencySymbol() {
    return currencySymbol;
  }

  /**
   * getBadgeColor returns brandingStripColor, the optional color; the required color comes from
   * themeColor().
   */
  @Nullable
  @Override
  public final ThemeColor getBadgeColor() {
    return brandingStripColor;
  }

  @Override
  @Nullable
  public final CharSequence getFooter() {
    return description;
  }

  @Override
  public final ThemeColor themeColor() {
    return themeColor;
  }

  @Override
  public final String toString() {
    return "NoPaymentMethodsViewModel{"
        + "header=" + header + ", "
        + "status=" + status + ", "
        + "currencySymbol=" + currencySymbol + ", "
        + "amount=" + amount + ", "
        + "description=" + description + ", "
        + "buttonLabel=" + buttonLabel + ", "
        + "themeColor=" + themeColor + ", "
        + "brandingStripColor=" + brandingStripColor
        + "}";
  }

  /**
   * Matches any NoPaymentMethodsViewModel through its getters. Each field is paired with the
   * getter that returns it, for example description with getFooter and buttonLabel with
   * getDescription, so equals stays consistent with the accessors above.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NoPaymentMethodsViewModel) {
      NoPaymentMethodsViewModel that = (NoPaymentMethodsViewModel) o;
      return this.header.equals(that.getLabel())
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
          && (this.currencySymbol == null ? that.currencySymbol() == null : this.currencySymbol.equals(that.currencySymbol()))
          && (this.amount == null ? that.amount() == null : this.amount.equals(that.amount()))
          && (this.description == null ? that.getFooter() == null : this.description.equals(that.getFooter()))
          && (this.buttonLabel == null ? that.getDescription() == null : this.buttonLabel.equals(that.getDescription()))
          && this.themeColor.equals(that.themeColor())
          && (this.brandingStripColor == null ? that.getBadgeColor() == null : this.brandingStripColor.equals(that.getBadgeColor()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same scheme over all eight fields: start at 1, multiply by 1000003, XOR in each
    // field's hash or 0 for null, and wrap on overflow. amount contributes Double.hashCode.
    int h = 1;
    h *= 1000003;
    h ^= this.header.hashCode();
    h *= 1000003;
    h ^= (this.status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (this.currencySymbol == null) ? 0 : this.currencySymbol.hashCode();
    h *= 1000003;
    h ^= (this.amount == null) ? 0 : this.amount.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (this.buttonLabel == null) ? 0 : this.buttonLabel.hashCode();
    h *= 1000003;
    h ^= this.themeColor.hashCode();
    h *= 1000003;
    h ^= (this.brandingStripColor == null) ? 0 : this.brandingStripColor.hashCode();
    return h;
  }

  public static final class Builder extends NoPaymentMethodsViewModel.Builder {
    public CharSequence header;
    public String status;
    public String currencySymbol;
    public Double amount;
    public CharSequence description;
    public CharSequence buttonLabel;
    public ThemeColor themeColor;
    public ThemeColor brandingStripColor;
    /**
     * setHint fills header, the required value that getLabel returns.
     */
    @Override
    public final NoPaymentMethodsViewModel.Builder setHint(CharSequence header) {
      this.header = header;
      return this;
    }
    @Override
    public final NoPaymentMethodsViewModel.Builder setReference(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public final NoPaymentMethodsViewModel.Builder setCurrencySymbol(@Nullable String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }
    @Override
    public final NoPaymentMethodsViewModel.Builder setAmount(@Nullable Double amount) {
      this.amount = amount;
      return this;
    }
    /**
     * setSubtitle fills description, which getFooter reads; setTitle below fills buttonLabel,
     * which getDescription reads.
     */
    @Override
    public final NoPaymentMethodsViewModel.Builder setSubtitle(@Nullable CharSequence description) {
      this.description = description;
      return this;
    }
    @Override
    public final NoPaymentMethodsViewModel.Builder setTitle(@Nullable CharSequence buttonLabel) {
      this.buttonLabel = buttonLabel;
      return this;
    }
    /**
     * setSecondaryThemeColor fills the required themeColor, so build() throws unless this setter
     * is called. setThemeColor below fills only the optional brandingStripColor.
     */
    @Override
    public final NoPaymentMethodsViewModel.Builder setSecondaryThemeColor(ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public final NoPaymentMethodsViewModel.Builder setThemeColor(@Nullable ThemeColor brandingStripColor) {
      this.brandingStripColor = brandingStripColor;
      return this;
    }
    @Override
    public final NoPaymentMethodsViewModel build() {
      // Checks header first and then themeColor. For example, a builder with a header that had
      // only setThemeColor called fails with "Missing required properties: themeColor".
      String missing = "";
      if (this.header == null) {
        missing += " header";
      }
      if (this.themeColor == null) {
        missing += " themeColor";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NoPaymentMethodsViewModel(
          this.header,
          this.status,
          this.currencySymbol,
          this.amount,
          this.description,
          this.buttonLabel,
          this.themeColor,
          this.brandingStripColor);
    }
  }

}
