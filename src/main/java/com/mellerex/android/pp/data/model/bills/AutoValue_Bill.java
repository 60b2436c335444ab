/*
 * Lets a Bill travel in an Android Parcel. writeToParcel flattens all fifteen properties, and
 * CREATOR.createFromParcel rebuilds an AutoValue_Bill by calling the constructor, which hands
 * everything to $AutoValue_Bill. The constructor's argument list, the reads and the writes all
 * follow one property order.
 */
package com.mellerex.android.pp.data.model.bills;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellerex.android.pp.data.model.Autopay;

import org.threeten.bp.ZonedDateTime;

/**
 * Parcelable form of Bill. Every property may be null, so each one is preceded by a marker int: 0
 * means a value follows, 1 means null. writeToParcel and createFromParcel must keep the same order.
 */
final class AutoValue_Bill extends $AutoValue_Bill {
  /**
   * Android finds this public static field by the name CREATOR when it unparcels the class, so it
   * has to keep that name and visibility.
   */
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_Bill> CREATOR = new Creator<AutoValue_Bill>() {
    @Override
    public AutoValue_Bill createFromParcel(Parcel source) {
      // Java evaluates arguments left to right, so each readInt marker is taken just before its
      // value. A marker of 1 reads nothing more and leaves the property null: merchantId 42 reads
      // back from 0 then 42, while a null merchantId reads back from a lone 1.
      return new AutoValue_Bill(
          source.readInt() == 0 ? (Long) source.readLong() : null,
          source.readInt() == 0 ? Bill.Status.valueOf(source.readString()) : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? (Double) source.readDouble() : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? (Integer) source.readInt() : null,
          source.readInt() == 0 ? (Autopay) source.readSerializable() : null,
          source.readInt() == 0 ? (ZonedDateTime) source.readSerializable() : null,
          source.readInt() == 0 ? (ZonedDateTime) source.readSerializable() : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? source.readString() : null,
          source.readInt() == 0 ? source.readString() : null);
    }
    @Override
    public AutoValue_Bill[] newArray(int size) {
      return new AutoValue_Bill[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (this.merchantId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(this.merchantId());
    }
    if (this.status() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The enum travels as its name() string so that createFromParcel can look it up again with
      // valueOf.
      dest.writeString(this.status().name());
    }
    if (this.anticipatedPaymentToken() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.anticipatedPaymentToken());
    }
    if (this.amount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeDouble(this.amount());
    }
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
    if (this.title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.title());
    }
    if (this.description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.description());
    }
    if (this.paymentMethodIndex() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(this.paymentMethodIndex());
    }
    if (this.autopay() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Written with writeSerializable, so the slot holds a serialized object that
      // createFromParcel reads back with readSerializable and a cast.
      dest.writeSerializable(this.autopay());
    }
    if (this.dueDateTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.dueDateTime());
    }
    if (this.payOnDateTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.payOnDateTime());
    }
    if (this.summary() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.summary());
    }
    if (this.statusDescription() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.statusDescription());
    }
    if (this.referenceNumberDescription() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.referenceNumberDescription());
    }
  }

  /**
   * Returns 0 because no file descriptors are written into the Parcel.
   */
  @Override public int describeContents() {
    return 0;
  }

  public AutoValue_Bill(
      Long merchantId,
      Bill.Status status,
      String anticipatedPaymentToken,
      Double amount,
      String currency,
      String currencySymbol,
      String title,
      String description,
      Integer paymentMethodIndex,
      Autopay autopay,
      ZonedDateTime dueDateTime,
      ZonedDateTime payOnDateTime,
      String summary,
      String statusDescription,
      String referenceNumberDescription) {
    super(merchantId, status, anticipatedPaymentToken, amount, currency, currencySymbol, title, description, paymentMethodIndex, autopay, dueDateTime, payOnDateTime, summary, statusDescription, referenceNumberDescription);
  }
}
