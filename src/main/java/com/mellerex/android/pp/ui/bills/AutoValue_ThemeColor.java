/*
 * Parcelable form of ThemeColor: writeToParcel writes the base color and then the shade as two
 * ints, and CREATOR reads them back in that same order.
 */
package com.mellerex.android.pp.ui.bills;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ThemeColor extends $AutoValue_ThemeColor {


  public static final Parcelable.Creator<AutoValue_ThemeColor> CREATOR = new Parcelable.Creator<AutoValue_ThemeColor>() {
    @Override
    public AutoValue_ThemeColor createFromParcel(Parcel in) {
      // The first int read goes to color and the second to darkColor; changing the order on either
      // side would swap the two colors.
      return new AutoValue_ThemeColor(
          in.readInt(),
      in.readInt()
      );
    }

    @Override
    public AutoValue_ThemeColor[] newArray(int size) {
      return new AutoValue_ThemeColor[size];
    }
  };

  public AutoValue_ThemeColor(
      int color,
      int darkColor) {
    super(color, darkColor);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getColor());
    dest.writeInt(getShadedColor());
  }
}
