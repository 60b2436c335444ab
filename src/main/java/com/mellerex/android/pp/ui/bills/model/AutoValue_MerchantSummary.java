/*
 * Concrete, parcelable merchant summary with an id or handle, a heading, logos, two theme colors
 * and transaction capabilities, stored in its superclass. writeToParcel and
 * CREATOR.createFromParcel process the fields in the same order. The heading and both colors carry
 * an int marker, 1 for null or 0 followed by the value. The id and the two lists are written
 * directly, and each list is read back with its element class's loader.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import java.util.List;

final class AutoValue_MerchantSummary extends $AutoValue_MerchantSummary {
  public static final Parcelable.Creator<AutoValue_MerchantSummary> CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel in) {
      // readArrayList always rebuilds each list as an ArrayList, whatever list type was written.
      return new AutoValue_MerchantSummary(
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(PPLogos.class.getClassLoader()),
          in.readInt() == 0 ? (ThemeColor) in.readSerializable() : null,
          in.readInt() == 0 ? (ThemeColor) in.readSerializable() : null,
          in.readArrayList(TransactionCapability.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
      return new AutoValue_MerchantSummary[size];
    }
  };

  public AutoValue_MerchantSummary(
      String idOrHandle,
      String heading,
      List<PPLogos> logos,
      ThemeColor themeColor,
      ThemeColor secondaryThemeColor,
      List<TransactionCapability> transactionCapabilities) {
    super(idOrHandle, heading, logos, themeColor, secondaryThemeColor, transactionCapabilities);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // writeString accepts null, so the id needs no marker and readString returns it unchanged.
    dest.writeString(idOrHandle);
    if (heading == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(heading);
    }
    // writeList encodes each element with its type, which is why the reader passes the PPLogos
    // class loader to resolve them.
    dest.writeList(logos);
    if (themeColor == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(themeColor);
    }
    if (secondaryThemeColor == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(secondaryThemeColor);
    }
    // Written last, so it must stay the last read in createFromParcel.
    dest.writeList(transactionCapabilities);
  }
}
