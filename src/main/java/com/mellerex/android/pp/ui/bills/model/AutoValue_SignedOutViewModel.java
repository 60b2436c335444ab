/*
 * Moves the signed-out model across an Android Parcel and back, keeping one fixed field order:
 * header, information, buttonLabel, themeColor, brandingStripColor. information, buttonLabel and
 * brandingStripColor may be null, so each gets an int marker first: 0 means a value follows and 1
 * means null. header and themeColor are written bare. The reading side in CREATOR consumes that
 * exact sequence, so a new or reordered field has to be mirrored in both methods.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.ui.bills.ThemeColor;

final class AutoValue_SignedOutViewModel extends $AutoValue_SignedOutViewModel {
    public static final Parcelable.Creator<AutoValue_SignedOutViewModel> CREATOR = new Parcelable.Creator<AutoValue_SignedOutViewModel>() {
        @Override
        public AutoValue_SignedOutViewModel createFromParcel(Parcel parcel) {
            return new AutoValue_SignedOutViewModel(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null, parcel.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null, (ThemeColor) parcel.readSerializable(), parcel.readInt() == 0 ? (ThemeColor) parcel.readSerializable() : null);
        }

        @Override
        public AutoValue_SignedOutViewModel[] newArray(int i) {
            return new AutoValue_SignedOutViewModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        TextUtils.writeToParcel(this.header, parcel, i);
        // Example: a non-null information writes 0 and then the text, so the reader's readInt() ==
        // 0 test takes the CHAR_SEQUENCE_CREATOR branch.
        if (this.information == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            TextUtils.writeToParcel(this.information, parcel, i);
        }
        if (this.buttonLabel == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            TextUtils.writeToParcel(this.buttonLabel, parcel, i);
        }
        parcel.writeSerializable(this.themeColor);
        if (this.brandingStripColor == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeSerializable(this.brandingStripColor);
        }
    }

    public AutoValue_SignedOutViewModel(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, ThemeColor themeColor, ThemeColor themeColor2) {
        super(charSequence, charSequence2, charSequence3, themeColor, themeColor2);
    }
}
