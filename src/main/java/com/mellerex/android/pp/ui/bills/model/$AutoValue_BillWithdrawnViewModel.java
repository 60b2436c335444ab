/*
 * Holds the display values for a withdrawn bill and cannot be changed once built. The header and
 * themeColor are required; status, description and brandingStripColor are optional. The
 * constructor rejects a null required value, and the getters return the fields under the base
 * type's accessor names. equals and hashCode cover all five values. The nested Builder keeps the
 * same values in mutable public fields, and build() checks the two required ones before passing
 * all five, in declaration order, to the AutoValue_BillWithdrawnViewModel constructor.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.bills.ThemeColor;

abstract class $AutoValue_BillWithdrawnViewModel extends BillWithdrawnViewModel {

  public final CharSequence header;

  public final String status;

  public final CharSequence description;

  public final ThemeColor themeColor;

  public final ThemeColor brandingStripColor;

  /**
   * Throws NullPointerException when header or themeColor is null, so every instance has both; the
   * other three fields may stay null.
   */
  public $AutoValue_BillWithdrawnViewModel(
      CharSequence header,
      @Nullable String status,
      @Nullable CharSequence description,
      ThemeColor themeColor,
      @Nullable ThemeColor brandingStripColor) {
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    this.status = status;
    this.description = description;
    if (themeColor == null) {
      throw new NullPointerException("Null themeColor");
    }
    this.themeColor = themeColor;
    this.brandingStripColor = brandingStripColor;
  }

  /**
   * The accessor names differ from the field names: getLabel returns header, getBadgeColor returns
   * brandingStripColor and getFooter returns description, and equals below pairs each field with
   * that same getter.
   */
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
    return "BillWithdrawnViewModel{"
        + "header=" + header + ", "
        + "status=" + status + ", "
        + "description=" + description + ", "
        + "themeColor=" + themeColor + ", "
        + "brandingStripColor=" + brandingStripColor
        + "}";
  }

  /**
   * Accepts any BillWithdrawnViewModel and reads the other side only through its getters, so it
   * can equal an instance of another subclass that holds the same values. Two nullable fields
   * match when both are null, and header equality depends on the equals of the CharSequence
   * actually stored.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillWithdrawnViewModel) {
      BillWithdrawnViewModel that = (BillWithdrawnViewModel) o;
      return this.header.equals(that.getLabel())
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
          && (this.description == null ? that.getFooter() == null : this.description.equals(that.getFooter()))
          && this.themeColor.equals(that.themeColor())
          && (this.brandingStripColor == null ? that.getBadgeColor() == null : this.brandingStripColor.equals(that.getBadgeColor()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, using 0 for a null field; int overflow simply wraps. For example, a header
    // hashing to 0 leaves h at 1000003 after the first field.
    int h = 1;
    h *= 1000003;
    h ^= this.header.hashCode();
    h *= 1000003;
    h ^= (this.status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= this.themeColor.hashCode();
    h *= 1000003;
    h ^= (this.brandingStripColor == null) ? 0 : this.brandingStripColor.hashCode();
    return h;
  }

  /**
   * Mutable, and each setter returns this so calls can be chained and repeated to overwrite a
   * value; nothing is validated until build().
   */
  public static final class Builder extends BillWithdrawnViewModel.Builder {
    public CharSequence header;
    public String status;
    public CharSequence description;
    public ThemeColor themeColor;
    public ThemeColor brandingStripColor;
    @Override
    public final BillWithdrawnViewModel.Builder setTitle(CharSequence header) {
      this.header = header;
      return this;
    }
    @Override
    public final BillWithdrawnViewModel.Builder setReference(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public final BillWithdrawnViewModel.Builder setDescription(@Nullable CharSequence description) {
      this.description = description;
      return this;
    }
    @Override
    public final BillWithdrawnViewModel.Builder setThemeColor(ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public final BillWithdrawnViewModel.Builder setBadgeColor(@Nullable ThemeColor brandingStripColor) {
      this.brandingStripColor = brandingStripColor;
      return this;
    }
    @Override
    public final BillWithdrawnViewModel build() {
      // Collects the name of each unset required property first, so with both unset the message
      // reads "Missing required properties: header themeColor".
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
      return new AutoValue_BillWithdrawnViewModel(
          this.header,
          this.status,
          this.description,
          this.themeColor,
          this.brandingStripColor);
    }
  }

}
