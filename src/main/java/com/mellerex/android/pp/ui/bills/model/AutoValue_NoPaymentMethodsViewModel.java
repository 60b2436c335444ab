/*
 * Concrete, parcelable view model for a bill shown when no payment methods are available, holding
 * header, status, currency symbol, amount, description, button label, theme color and branding
 * strip color in its superclass. Writing and reading use the same field order. Every nullable
 * field is preceded by an int marker, 1 for null or 0 followed by the value; header and theme
 * color are written without one.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.ui.bills.ThemeColor;

final class AutoValue_NoPaymentMethodsViewModel extends $AutoValue_NoPaymentMethodsViewModel {
  public static final Parcelable.Creator<AutoValue_NoPaymentMethodsViewModel> CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Arguments are read in constructor order; each marker is consumed before its value, so the
      // reads must match the writes one for one.
      return new AutoValue_NoPaymentMethodsViewModel(
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          (ThemeColor) in.readSerializable(),
          in.readInt() == 0 ? (ThemeColor) in.readSerializable() : null);
    }

    @Override
    public final Object[] newArray(int size) {
      return new AutoValue_NoPaymentMethodsViewModel[size];
    }
  };

  public AutoValue_NoPaymentMethodsViewModel(
      CharSequence header,
      String status,
      String currencySymbol,
      Double amount,
      CharSequence description,
      CharSequence buttonLabel,
      ThemeColor themeColor,
      ThemeColor brandingStripColor) {
    super(header, status, currencySymbol, amount, description, buttonLabel, themeColor, brandingStripColor);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Header has no null marker, so the reader always expects a char sequence first.
    TextUtils.writeToParcel(header, dest, flags);
    if (status == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(status);
    }
    if (currencySymbol == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(currencySymbol);
    }
    if (amount == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Unboxing the amount is reached only when it is non-null, because the null branch writes
      // just the marker.
      dest.writeDouble(amount);
    }
    if (description == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(description, dest, flags);
    }
    if (buttonLabel == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(buttonLabel, dest, flags);
    }
    // No marker here; the theme color relies on serialization alone.
    dest.writeSerializable(themeColor);
    if (brandingStripColor == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(brandingStripColor);
    }
  }
}
