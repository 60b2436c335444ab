/*
 * Concrete, parcelable view model for a withdrawn bill, holding header, status, description, theme
 * color and branding strip color in its superclass. writeToParcel and CREATOR.createFromParcel
 * process these five fields in the same order. Status, description and branding strip color are
 * nullable and prefixed by an int, 1 for null or 0 followed by the value; header and theme color
 * are written directly.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.ui.bills.ThemeColor;

final class AutoValue_BillWithdrawnViewModel extends $AutoValue_BillWithdrawnViewModel {
  public static final Parcelable.Creator<AutoValue_BillWithdrawnViewModel> CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel in) {
      // The read order mirrors writeToParcel; the markers decide whether each optional value is
      // present.
      return new AutoValue_BillWithdrawnViewModel(
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          (ThemeColor) in.readSerializable(),
          in.readInt() == 0 ? (ThemeColor) in.readSerializable() : null);
    }

    @Override
    public final Object[] newArray(int size) {
      return new AutoValue_BillWithdrawnViewModel[size];
    }
  };

  public AutoValue_BillWithdrawnViewModel(
      CharSequence header,
      String status,
      CharSequence description,
      ThemeColor themeColor,
      ThemeColor brandingStripColor) {
    super(header, status, description, themeColor, brandingStripColor);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    TextUtils.writeToParcel(header, dest, flags);
    if (status == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(status);
    }
    if (description == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(description, dest, flags);
    }
    // Theme color goes through serialization with no marker, so the reader calls readSerializable
    // unconditionally.
    dest.writeSerializable(themeColor);
    if (brandingStripColor == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(brandingStripColor);
    }
  }
}
