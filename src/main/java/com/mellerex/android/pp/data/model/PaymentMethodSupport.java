/*
 * Describes which payment methods a merchant accepts: a list of method indexes, optional notes on
 * accepted and rejected method types, and an optional best index, with JSON keys set by @Json on
 * the fields. It is a hand-written Parcelable, so writeToParcel and the Parcel constructor must
 * handle the four values in the same order, and CREATOR rebuilds instances through that
 * constructor. bestPaymentMethodIndex is the only field that is not final;
 * setBestPaymentMethodIndex changes it.
 */
package com.mellerex.android.pp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public class PaymentMethodSupport implements Parcelable {

  public static final Parcelable.Creator<PaymentMethodSupport> CREATOR = new Parcelable.Creator<PaymentMethodSupport>() {
    @Override
    public PaymentMethodSupport createFromParcel(Parcel source) {
      return new PaymentMethodSupport(source);
    }

    @Override
    public PaymentMethodSupport[] newArray(int size) {
      return new PaymentMethodSupport[size];
    }
  };

  @Json(name = "AvailablePaymentMethodIndexes")
  private final List<Integer> availablePaymentMethodIndexes;
  @Json(name = "AcceptedPaymentMethodTypesNote")
  @Nullable
  private final String acceptedPaymentMethodTypesNote;
  @Json(name = "RejectedPaymentMethodTypesNote")
  @Nullable
  private final String rejectedPaymentMethodTypesNote;
  /**
   * Not final, so the best index can be replaced after construction; the other three fields are
   * fixed.
   */
  @Json(name = "BestPaymentMethodIndex")
  @Nullable
  private Integer bestPaymentMethodIndex;

  public PaymentMethodSupport(List<Integer> availablePaymentMethodIndexes,
            @Nullable String acceptedPaymentMethodTypesNote,
            @Nullable String rejectedPaymentMethodTypesNote,
            @Nullable Integer bestPaymentMethodIndex) {
    this.availablePaymentMethodIndexes = availablePaymentMethodIndexes;
    this.acceptedPaymentMethodTypesNote = acceptedPaymentMethodTypesNote;
    this.rejectedPaymentMethodTypesNote = rejectedPaymentMethodTypesNote;
    this.bestPaymentMethodIndex = bestPaymentMethodIndex;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // These four writes must stay in the same order as the reads in the Parcel constructor;
    // reordering either side shifts every later value.
    dest.writeList(availablePaymentMethodIndexes);
    dest.writeString(acceptedPaymentMethodTypesNote);
    dest.writeString(rejectedPaymentMethodTypesNote);
    // -1 stands for a missing best index
    dest.writeInt(bestPaymentMethodIndex == null ? -1 : bestPaymentMethodIndex);
  }

  public PaymentMethodSupport(Parcel source) {
    // Reads back the Integer list written by writeList, using this class's loader; a list written
    // as null comes back as null.
    availablePaymentMethodIndexes = source.readArrayList(PaymentMethodSupport.class.getClassLoader());
    acceptedPaymentMethodTypesNote = source.readString();
    rejectedPaymentMethodTypesNote = source.readString();
    // Undoes the sentinel; an index actually stored as -1 also comes back as null.
    int bestIndex = source.readInt();
    bestPaymentMethodIndex = bestIndex == -1 ? null : bestIndex;
  }

  public List<Integer> availablePaymentMethodIndexes() {
    return availablePaymentMethodIndexes;
  }

  @Nullable
  public String acceptedPaymentMethodTypesNote() {
    return acceptedPaymentMethodTypesNote;
  }

  @Nullable
  public String rejectedPaymentMethodTypesNote() {
    return rejectedPaymentMethodTypesNote;
  }

  @Nullable
  public Integer bestPaymentMethodIndex() {
    return bestPaymentMethodIndex;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  public void setBestPaymentMethodIndex(@Nullable Integer bestPaymentMethodIndex) {
    this.bestPaymentMethodIndex = bestPaymentMethodIndex;
  }
}
