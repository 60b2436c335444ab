/*
 * Concrete, parcelable view model for a bill awaiting payment; the superclass holds the values,
 * and this class converts them to and from a Parcel. The field order is fixed and shared by both
 * directions: header, status, currency symbol, amount, description, payment schedule, theme color,
 * branding strip color, payment method, then the default pay-now and pay-later labels. Nullable
 * fields carry a leading int, 1 for null or 0 followed by the value. Header, theme color and the
 * two labels are written without a marker.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

final class AutoValue_BillPaymentViewModel extends $AutoValue_BillPaymentViewModel {
  public static final Parcelable.Creator<AutoValue_BillPaymentViewModel> CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Values come off the parcel in constructor order; one skipped or extra read shifts every
      // field after it.
      return new AutoValue_BillPaymentViewModel(
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          in.readInt() == 0 ? (BillPaymentSchedule) in.readSerializable() : null,
          (ThemeColor) in.readSerializable(),
          in.readInt() == 0 ? (ThemeColor) in.readSerializable() : null,
          in.readInt() == 0 ? (PPPaymentMethod) in.readSerializable() : null,
          in.readString(),
          in.readString());
    }

    @Override
    public final Object[] newArray(int size) {
      return new AutoValue_BillPaymentViewModel[size];
    }
  };

  public AutoValue_BillPaymentViewModel(
      CharSequence header,
      String status,
      String currencySymbol,
      Double amount,
      CharSequence description,
      BillPaymentSchedule paymentSchedule,
      ThemeColor themeColor,
      ThemeColor brandingStripColor,
      PPPaymentMethod paymentMethod,
      String defaultPayNowButtonLabel,
      String defaultPayLaterButtonLabel) {
    super(header, status, currencySymbol, amount, description, paymentSchedule, themeColor, brandingStripColor, paymentMethod, defaultPayNowButtonLabel, defaultPayLaterButtonLabel);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Header has no null marker, so the reader always parses a char sequence at this position.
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
      dest.writeDouble(amount);
    }
    if (description == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(description, dest, flags);
    }
    if (paymentSchedule == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The schedule, branding strip color and payment method are stored through Java
      // serialization after their markers.
      dest.writeSerializable(paymentSchedule);
    }
    // Theme color is serialized without a marker, unlike the branding strip color that follows.
    dest.writeSerializable(themeColor);
    if (brandingStripColor == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(brandingStripColor);
    }
    if (paymentMethod == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(paymentMethod);
    }
    // writeString and readString handle a null label themselves, which is why the labels need no
    // marker.
    dest.writeString(defaultPayNowButtonLabel);
    dest.writeString(defaultPayLaterButtonLabel);
  }
}
