/*
 * Holds the display values shown when signed out, and they cannot be changed after construction.
 * The header and themeColor are required; information, buttonLabel and brandingStripColor are
 * optional. The constructor enforces the two required values, and the getters expose the fields
 * under the base type's accessor names. equals and hashCode cover all five values. The nested
 * Builder gathers the values through setters mapped as noted at each one, and build() validates
 * them before calling the AutoValue_SignedOutViewModel constructor.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.bills.ThemeColor;

abstract class $AutoValue_SignedOutViewModel extends SignedOutViewModel {

  public final CharSequence header;

  public final CharSequence information;

  public final CharSequence buttonLabel;

  public final ThemeColor themeColor;

  public final ThemeColor brandingStripColor;

  /**
   * A null header or themeColor throws NullPointerException, checked in that order; the three
   * optional values are stored as given.
   */
  public $AutoValue_SignedOutViewModel(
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
   * buttonLabel, and equals uses these same pairings.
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
    return "SignedOutViewModel{"
        + "header=" + header + ", "
        + "information=" + information + ", "
        + "buttonLabel=" + buttonLabel + ", "
        + "themeColor=" + themeColor + ", "
        + "brandingStripColor=" + brandingStripColor
        + "}";
  }

  /**
   * Compares with any SignedOutViewModel through its getters, so instances of different subclasses
   * holding the same values are equal; a null optional field matches only a null getter result.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignedOutViewModel) {
      SignedOutViewModel that = (SignedOutViewModel) o;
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
    // Multiplies by 1000003 before XORing in each of the five field hashes in declaration order,
    // using 0 for a null field and letting int overflow wrap. For example, with every field
    // hashing to 0, the result is 1000003 multiplied by itself five times under wrapping.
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

  public static final class Builder extends SignedOutViewModel.Builder {
    public CharSequence header;
    public CharSequence information;
    public CharSequence buttonLabel;
    public ThemeColor themeColor;
    public ThemeColor brandingStripColor;
    /**
     * setSubtitle fills header, the required value, and setFooter below fills information.
     */
    @Override
    public final SignedOutViewModel.Builder setSubtitle(CharSequence header) {
      this.header = header;
      return this;
    }
    @Override
    public final SignedOutViewModel.Builder setFooter(@Nullable CharSequence information) {
      this.information = information;
      return this;
    }
    @Override
    public final SignedOutViewModel.Builder setTitle(@Nullable CharSequence buttonLabel) {
      this.buttonLabel = buttonLabel;
      return this;
    }
    /**
     * setSecondaryThemeColor fills the required themeColor, and setThemeColor below fills the
     * optional brandingStripColor, so build() needs the former.
     */
    @Override
    public final SignedOutViewModel.Builder setSecondaryThemeColor(ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public final SignedOutViewModel.Builder setThemeColor(@Nullable ThemeColor brandingStripColor) {
      this.brandingStripColor = brandingStripColor;
      return this;
    }
    @Override
    public final SignedOutViewModel build() {
      // Lists all missing required names before throwing.
      String missing = "";
      // Checks header before themeColor, so with neither set the message is "Missing required
      // properties: header themeColor".
      if (this.header == null) {
        missing += " header";
      }
      if (this.themeColor == null) {
        missing += " themeColor";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SignedOutViewModel(
          this.header,
          this.information,
          this.buttonLabel,
          this.themeColor,
          this.brandingStripColor);
    }
  }

}
