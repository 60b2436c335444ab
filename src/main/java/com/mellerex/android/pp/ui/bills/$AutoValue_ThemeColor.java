/*
 * Immutable pair of a base color int and its darker shade, read through the ThemeColor getters.
 * Equality, hashing and the text form use only these two ints, so two instances holding the same
 * pair are interchangeable, for example as map keys.
 */
package com.mellerex.android.pp.ui.bills;

import androidx.annotation.ColorInt;

abstract class $AutoValue_ThemeColor extends ThemeColor {

  private final int color;

  private final int darkColor;

  public $AutoValue_ThemeColor(
      int color,
      int darkColor) {
    this.color = color;
    this.darkColor = darkColor;
  }

  /**
   * The base theme color.
   */
  @Override
  @ColorInt
  public final int getColor() {
    return color;
  }

  /**
   * A darker shade of the color provided by {@link #getColor()}.
   */
  @Override
  @ColorInt
  public final int getShadedColor() {
    return darkColor;
  }

  /**
   * Compares through the getters, so any ThemeColor with the same two ints is equal, whatever its
   * concrete class.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ThemeColor) {
      ThemeColor that = (ThemeColor) o;
      return this.color == that.getColor()
          && this.darkColor == that.getShadedColor();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= color;
    h *= 1000003;
    h ^= darkColor;
    return h;
  }

  @Override
  public final String toString() {
    return "ThemeColor{"
        + "color=" + color + ", "
        + "darkColor=" + darkColor
        + "}";
  }
}
