/*
 * Holds the display values for a register-interest prompt, and they cannot be changed after
 * construction. The header and themeColor are required; information, buttonLabel and
 * brandingStripColor are optional. The constructor rejects a null required value, the getters
 * return the fields under the base type's accessor names, and equals and hashCode cover all five
 * values. The nested Builder gathers the values through setters mapped as noted at each one, and
 * build() checks both required values before calling the AutoValue_RegisterInterestViewModel
 * constructor.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.bills.ThemeColor;

abstract class $AutoValue_RegisterInterestViewModel extends RegisterInterestViewModel {

  public final CharSequence header;

  public final CharSequence information;

  public final CharSequence buttonLabel;

  public final ThemeColor themeColor;

  public final ThemeColor brandingStripColor;

  /**
   * Throws NullPointerException for a null header or themeColor; information, buttonLabel and
   * brandingStripColor may be null.
   */
  public $AutoValue_RegisterInterestViewModel(
      CharSequence header,
      @Nullable CharSequence information,
      @Nullable CharSequence buttonLabel,
      ThemeColor themeColor,
      @Nullable ThemeColor brandingStripColor) {
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    this.information = information;
    this.buttonLabel = buttonLabel;
    if (themeColor == null) {
      throw new NullPointerException("Null themeColor");
    }
    this.themeColor = themeColor;
    this.brandingStripColor = brandingStripColor;
  }

  /**
   * getSubtitle returns information, getLabel returns header and getDescription returns
   * buttonLabel, and equals pairs the fields with these same getters.
   */
  @Override
  @Nullable
  public final CharSequence getSubtitle() {
    return information;
  }

  @Override
  public final CharSequence getLabel() {
    return header;
  }

  @Nullable
  @Override
  public final CharSequence getDescription() {
    return buttonLabel;
  }

  @Nullable
  @Override
  public final ThemeColor getBadgeColor() {
    return brandingStripColor;
  }

  @Override
  public final ThemeColor themeColor() {
    return themeColor;
  }

  @Override
  public final String toString() {
    return "RegisterInterestViewModel{"
        + "header=" + header + ", "
        + "information=" + information + ", "
        + "buttonLabel=" + buttonLabel + ", "
        + "themeColor=" + themeColor + ", "
        + "brandingStripColor=" + brandingStripColor
        + "}";
  }

  /**
   * Accepts any RegisterInterestViewModel and compares through its getters, so it can equal an
   * instance of another subclass; nullable fields match when both are null.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterInterestViewModel) {
      RegisterInterestViewModel that = (RegisterInterestViewModel) o;
      return this.header.equals(that.getLabel())
          && (this.information == null ? that.getSubtitle() == null : this.information.equals(that.getSubtitle()))
          && (this.buttonLabel == null ? that.getDescription() == null : this.buttonLabel.equals(that.getDescription()))
          && this.themeColor.equals(that.themeColor())
          && (this.brandingStripColor == null ? that.getBadgeColor() == null : this.brandingStripColor.equals(that.getBadgeColor()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // h starts at 1; before each of the five fields it is multiplied by 1000003 and then XORed
    // with the field's hash, or 0 if the field is null. Overflow wraps, so the result can be any
    // int, including negative values.
    int h = 1;
    h *= 1000003;
    h ^= this.header.hashCode();
    h *= 1000003;
    h ^= (this.information == null) ? 0 : this.information.hashCode();
    h *= 1000003;
    h ^= (this.buttonLabel == null) ? 0 : this.buttonLabel.hashCode();
    h *= 1000003;
    h ^= this.themeColor.hashCode();
    h *= 1000003;
    h ^= (this.brandingStripColor == null) ? 0 : this.brandingStripColor.hashCode();
    return h;
  }

  public static final class Builder extends RegisterInterestViewModel.Builder {
    public CharSequence header;
    public CharSequence information;
    public CharSequence buttonLabel;
    public ThemeColor themeColor;
    public ThemeColor brandingStripColor;
    /**
     * setSubtitle fills header, the required value, and setFooter below fills information.
     */
    @Override
    public final RegisterInterestViewModel.Builder setSubtitle(CharSequence header) {
      this.header = header;
      return this;
    }
    @Override
    public final RegisterInterestViewModel.Builder setFooter(@Nullable CharSequence information) {
      this.information = information;
      return this;
    }
    @Override
    public final RegisterInterestViewModel.Builder setTitle(@Nullable CharSequence buttonLabel) {
      this.buttonLabel = buttonLabel;
      return this;
    }
    /**
     * setSecondaryThemeColor fills the required themeColor, and setThemeColor below fills the
     * optional brandingStripColor. A builder that had only setThemeColor called therefore still
     * fails build() for themeColor.
     */
    @Override
    public final RegisterInterestViewModel.Builder setSecondaryThemeColor(ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public final RegisterInterestViewModel.Builder setThemeColor(@Nullable ThemeColor brandingStripColor) {
      this.brandingStripColor = brandingStripColor;
      return this;
    }
    @Override
    public final RegisterInterestViewModel build() {
      // Appends each unset required name, header before themeColor, so with neither set the
      // message is "Missing required properties: header themeColor".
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
      return new AutoValue_RegisterInterestViewModel(
          this.header,
          this.information,
          this.buttonLabel,
          this.themeColor,
          this.brandingStripColor);
    }
  }

}
