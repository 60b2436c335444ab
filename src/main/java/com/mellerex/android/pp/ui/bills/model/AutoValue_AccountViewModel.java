/*
 * Concrete, parcelable AccountViewModel whose values are held by its superclass; this class adds
 * only Parcel reading and writing. writeToParcel and CREATOR.createFromParcel must handle fields
 * in the same order, because a Parcel is read strictly in sequence. Nullable strings, char
 * sequences and the autopay object are preceded by an int marker: 1 for null, or 0 followed by the
 * value. The bill and bill view model go through writeParcelable and readParcelable with their
 * class loaders, and the two flags are stored as ints.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.data.model.Autopay;
import com.mellerex.android.pp.data.model.bills.Bill;

final class AutoValue_AccountViewModel extends $AutoValue_AccountViewModel {
  public static final Parcelable.Creator<AutoValue_AccountViewModel> CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Arguments are read in constructor order, which is also the write order. Example: a null
      // summary is read as marker 1 and gives null without taking a string from the parcel.
      return new AutoValue_AccountViewModel(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          (Bill) in.readParcelable(Bill.class.getClassLoader()),
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          in.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null,
          in.readInt() == 0 ? (Autopay) in.readSerializable() : null,
          (BillViewModel) in.readParcelable(BillViewModel.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
      return new AutoValue_AccountViewModel[size];
    }
  };

  public AutoValue_AccountViewModel(
      String summary,
      String referenceNumberDescription,
      Bill bill,
      boolean autopayAvailable,
      boolean autopayUserInteractionEnabled,
      CharSequence autopayLabel,
      CharSequence autopayDescription,
      Autopay autopay,
      BillViewModel billViewModel) {
    super(summary, referenceNumberDescription, bill, autopayAvailable, autopayUserInteractionEnabled, autopayLabel, autopayDescription, autopay, billViewModel);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    if (summaryMarkdown == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(summaryMarkdown);
    }
    if (referenceNumberDescription == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(referenceNumberDescription);
    }
    dest.writeParcelable(bill, flags);
    // Flags are written as 1 or 0; reading compares with 1, so any other stored int would come
    // back as false.
    dest.writeInt(autopayAvailable ? 1 : 0);
    dest.writeInt(autopayUserInteractionEnabled ? 1 : 0);
    if (autopayTitle == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // TextUtils.writeToParcel is used instead of writeString so a CharSequence keeps the span
      // data that TextUtils supports.
      TextUtils.writeToParcel(autopayTitle, dest, flags);
    }
    if (autopayDescription == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      TextUtils.writeToParcel(autopayDescription, dest, flags);
    }
    if (autopay == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(autopay);
    }
    dest.writeParcelable(billViewModel, flags);
  }
}
