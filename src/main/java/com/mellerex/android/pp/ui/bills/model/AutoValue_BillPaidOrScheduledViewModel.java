/*
 * Concrete, parcelable view model for a paid or scheduled bill; its fields live in the superclass,
 * and this class only writes them to and rebuilds them from a Parcel. Write and read follow the
 * same fixed order: header, status, currency symbol, amount, description, information, secondary
 * button label, theme color, payment method, scheduled flag. Nullable fields are prefixed by an
 * int, 1 for null or 0 followed by the value. Header and theme color have no marker, and the
 * scheduled flag is stored as 1 or 0.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

final class AutoValue_BillPaidOrScheduledViewModel extends $AutoValue_BillPaidOrScheduledViewModel {
  public static final Parcelable.Creator<AutoValue_BillPaidOrScheduledViewModel> CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Each marker is read just before its value, so reordering either this list or writeToParcel
      // misaligns every later field.
      return new AutoValue_BillPaidOrScheduledViewModel(
          TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          (ThemeColor) in.readSerializable(),
          in.readInt() == 0 ? (PPPaymentMethod) in.readSerializable() : null,
          in.readInt() == 1);
    }

    @Override
    public final Object[] newArray(int size) {
      return new AutoValue_BillPaidOrScheduledViewModel[size];
    }
  };

  public AutoValue_BillPaidOrScheduledViewModel(
      CharSequence header,
      String status,
      String currencySymbol,
      Double amount,
      CharSequence description,
      CharSequence information,
      CharSequence secondaryButtonLabel,
      ThemeColor themeColor,
      PPPaymentMethod paymentMethod,
      boolean isScheduled) {
    super(header, status, currencySymbol, amount, description, information, secondaryButtonLabel, themeColor, paymentMethod, isScheduled);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The header is written with no null marker, so reading always expects a char sequence here.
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
      // The boxed amount is unboxed for writeDouble, which is safe only because the null case was
      // handled just above.
      dest.writeDouble(amount);
    }
    if (description == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(description, dest, flags);
    }
    if (information == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(information, dest, flags);
    }
    if (secondaryButtonLabel == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(secondaryButtonLabel, dest, flags);
    }
    // Theme color has no marker; writeSerializable and readSerializable carry it, including its
    // null case, through their own encoding.
    dest.writeSerializable(themeColor);
    if (paymentMethod == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(paymentMethod);
    }
    // Read back as true only when the stored int is 1.
    dest.writeInt(isScheduled ? 1 : 0);
  }
}
