/*
 * Serializes the register-interest model into an Android Parcel and rebuilds it from one, always
 * in the fixed order header, information, buttonLabel, themeColor, brandingStripColor. The three
 * nullable fields, information, buttonLabel and brandingStripColor, each get an int flag first: 1
 * for null, or 0 followed by the value. header and themeColor are written without a flag. CREATOR
 * reads the same sequence back and passes the values to the constructor in that order, so
 * writeToParcel and createFromParcel must always change together.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellerex.android.pp.ui.bills.ThemeColor;

final class AutoValue_RegisterInterestViewModel extends $AutoValue_RegisterInterestViewModel {
    public static final Parcelable.Creator<AutoValue_RegisterInterestViewModel> CREATOR = new Parcelable.Creator<AutoValue_RegisterInterestViewModel>() {
        @Override
        public AutoValue_RegisterInterestViewModel createFromParcel(Parcel parcel) {
            // Each flag is read just before its value, so a stored null uses up only the four-byte
            // int; with a null information, for example, the reader next sits on the buttonLabel
            // flag.
            return new AutoValue_RegisterInterestViewModel(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null, parcel.readInt() == 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null, (ThemeColor) parcel.readSerializable(), parcel.readInt() == 0 ? (ThemeColor) parcel.readSerializable() : null);
        }

        @Override
        public AutoValue_RegisterInterestViewModel[] newArray(int i) {
            return new AutoValue_RegisterInterestViewModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        TextUtils.writeToParcel(this.header, parcel, i);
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

    public AutoValue_RegisterInterestViewModel(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, ThemeColor themeColor, ThemeColor themeColor2) {
        super(charSequence, charSequence2, charSequence3, themeColor, themeColor2);
    }
}
