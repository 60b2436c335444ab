/*
 * Parcels the three strings of a merchant payment label (noun, plural noun and verb), writing them
 * in that order and reading them back in the same order through CREATOR.
 */
package com.mellerex.android.pp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Merchant_PaymentLabel extends $AutoValue_Merchant_PaymentLabel {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Merchant_PaymentLabel> CREATOR = new Creator<AutoValue_Merchant_PaymentLabel>() {
    @Override
    public AutoValue_Merchant_PaymentLabel createFromParcel(Parcel source) {
      // No presence markers are used here; each value is read with readString in the sequence
      // writeToParcel wrote it, so reordering either side swaps the labels.
      return new AutoValue_Merchant_PaymentLabel(
          source.readString(),
          source.readString(),
          source.readString());
    }
    @Override
    public AutoValue_Merchant_PaymentLabel[] newArray(int size) {
      return new AutoValue_Merchant_PaymentLabel[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.noun());
    dest.writeString(this.nounPlural());
    dest.writeString(this.verb());
  }

  @Override public int describeContents() {
    return 0;
  }

  public AutoValue_Merchant_PaymentLabel(
      final String noun, 
      final String nounPlural, 
      final String verb) {
    super(noun, nounPlural, verb);
  }
}
