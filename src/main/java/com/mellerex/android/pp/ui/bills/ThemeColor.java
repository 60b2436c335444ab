/*
 * Holds a color and a darker shade derived when the value is built, and converts it to a
 * ColorStateList, a Parcelable or JSON. Every factory goes through fromColor except the black
 * fallback.
 */
package com.mellerex.android.pp.ui.bills;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.io.Serializable;

import timber.log.Timber;

@AutoValue
public abstract class ThemeColor implements Serializable, Parcelable {

  @ColorInt
  public abstract int getColor();

  @ColorInt
  public abstract int getShadedColor();

  public final ColorStateList getColorStateList() {
    return ColorStateList.valueOf(getColor());
  }

  public static ThemeColor fromColor(@ColorInt int color) {
    // Darken the value component to derive the shaded color
    float[] shade = new float[3];
    Color.colorToHSV(color, shade);
    // Scales only the HSV value by 0.85, so full value 1.0 drops to 0.85 with hue and saturation
    // kept; HSVToColor returns an opaque color, so alpha is lost from the shade.
    shade[2] *= 0.85f;
    int shadeColor = Color.HSVToColor(shade);
    return new AutoValue_ThemeColor(color, shadeColor);
  }

  public static ThemeColor fromColorResource(Context context, @ColorRes int colorRes) {
    return fromColor(context.getColor(colorRes));
  }

  public static ThemeColor parseColor(String colorString) {

    try {
      return fromColor(Color.parseColor(colorString));
    } catch (Exception e) {
      Timber.d(new NonFatalRaygunThrowable("Unknown color: " + colorString, e));
    }

    // Unparseable strings are logged and yield black for both color and shade.
    return new AutoValue_ThemeColor(Color.BLACK, Color.BLACK);
  }

  public static class ThemeColorAdapter {
    @ToJson
    public String toJson(final ThemeColor color) {
      // Masks off the alpha byte and writes six uppercase hex digits: 0x80FF8800 becomes #FF8800,
      // so alpha does not survive a JSON round trip.
      return String.format("#%06X", 0xFFFFFF & color.getColor());
    }

    @FromJson
    public ThemeColor fromJson(final String data) {
      return ThemeColor.parseColor(data);
    }
  }
}
