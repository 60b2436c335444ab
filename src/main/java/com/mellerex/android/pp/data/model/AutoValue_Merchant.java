/*
 * Lets a Merchant and its 22 fields be written into and rebuilt from an Android Parcel.
 * writeToParcel emits the fields in constructor order and CREATOR reads them back in exactly that
 * order, so both methods and the constructor's parameter list must change together. Nullable
 * strings, the last paid amount and the theme colours carry a presence marker. The lists go
 * through writeList, the payment label and payment method support write their own parcelable data,
 * and booleans travel as ints.
 */
package com.mellerex.android.pp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import java.math.BigDecimal;
import java.util.List;

final class AutoValue_Merchant extends $AutoValue_Merchant {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Merchant> CREATOR = new Creator<AutoValue_Merchant>() {
    @Override
    public AutoValue_Merchant createFromParcel(Parcel source) {
      // Reads must mirror writeToParcel step for step, since each readInt() == 0 consumes a
      // presence marker before its value. When address was null the stream holds 1, and the next
      // read goes straight to paymentPlaceholder.
      return new AutoValue_Merchant(
          source.readLong(),
          source.readString(),
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readString(),
          source.readString(),
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt(),
          source.readInt(),
          source.readInt() == 0 ? (BigDecimal) source.readSerializable() : null,
          source.readInt(),
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (ThemeColor) source.readSerializable() : null,
          source.readInt() == 0 ? (ThemeColor) source.readSerializable() : null,
          source.readArrayList(com.mellerex.android.pp.eo.model.PPLogos.class.getClassLoader()),
          (PaymentLabel) source.readParcelable(Merchant.PaymentLabel.class.getClassLoader()),
          source.readInt() == 1,
          source.readArrayList(com.mellerex.android.pp.eo.model.PPReferenceDefinition.class.getClassLoader()),
          source.readInt() == 1,
          (PaymentMethodSupport) source.readParcelable(com.mellerex.android.pp.data.model.PaymentMethodSupport.class.getClassLoader()));
    }
    @Override
    public AutoValue_Merchant[] newArray(int size) {
      return new AutoValue_Merchant[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    // name, paymentPlaceholder and payButtonLabel are written without a marker. Parcel.writeString
    // can itself record a null for them.
    dest.writeLong(this.id());
    dest.writeString(this.name());
    if (this.address() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.address());
    }
    dest.writeString(this.paymentPlaceholder());
    dest.writeString(this.payButtonLabel());
    // For currency "EUR" this writes 0 and then "EUR". For null it writes only 1, which the reader
    // takes as null without reading a string.
    if (this.currency() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.currency());
    }
    if (this.currencySymbol() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.currencySymbol());
    }
    // The limits and version are primitives and need no null handling.
    dest.writeInt(this.paymentMin());
    dest.writeInt(this.paymentMax());
    if (this.lastPaidAmount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The amount is serialized whole, so its scale survives the trip, for example 12.50 stays
      // 12.50 rather than becoming 12.5.
      dest.writeSerializable(this.lastPaidAmount());
    }
    dest.writeInt(this.version());
    if (this.paymentMethodNote() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.paymentMethodNote());
    }
    if (this.paymentFooterNote() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.paymentFooterNote());
    }
    if (this.subHeading() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.subHeading());
    }
    if (this.themeColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.themeColor());
    }
    if (this.secondaryThemeColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.secondaryThemeColor());
    }
    dest.writeList(this.logos());
    // The flags are passed through so the nested parcelables see the same write context, such as
    // whether this parcel is a return value.
    dest.writeParcelable(this.paymentLabel(), flags);
    dest.writeInt(this.isFavourite() ? 1 : 0);
    dest.writeList(this.referenceDefinitions());
    dest.writeInt(this.restrictedToAnticipatedPayments() ? 1 : 0);
    dest.writeParcelable(this.paymentMethodSupport(), flags);
  }

  @Override public int describeContents() {
    return 0;
  }

  public AutoValue_Merchant(
      final long id, 
      final String name, 
      final String address, 
      final String paymentPlaceholder, 
      final String payButtonLabel, 
      final String currency, 
      final String currencySymbol, 
      final int paymentMin, 
      final int paymentMax, 
      final BigDecimal lastPaidAmount, 
      final int version, 
      final String paymentMethodNote, 
      final String paymentFooterNote, 
      final String subHeading, 
      final ThemeColor themeColor, 
      final ThemeColor secondaryThemeColor, 
      final List<PPLogos> logos, 
      final PaymentLabel paymentLabel, 
      final boolean isFavourite, 
      final List<PPReferenceDefinition> referenceDefinitions, 
      final boolean restrictedToAnticipatedPayments, 
      final PaymentMethodSupport paymentMethodSupport) {
    super(id, name, address, paymentPlaceholder, payButtonLabel, currency, currencySymbol, paymentMin, paymentMax, lastPaidAmount, version, paymentMethodNote, paymentFooterNote, subHeading, themeColor, secondaryThemeColor, logos, paymentLabel, isFavourite, referenceDefinitions, restrictedToAnticipatedPayments, paymentMethodSupport);
  }
}
