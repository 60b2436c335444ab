/*
 * Makes CheckinData parcelable so it can be passed between Android components. writeToParcel
 * writes the result code followed by four optional strings in a fixed order, and CREATOR reads
 * them back in that same order to rebuild the value. Changing the field order in one method
 * without the other breaks reading.
 */
package com.mellerex.android.pp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CheckinData extends $AutoValue_CheckinData {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_CheckinData> CREATOR = new Creator<AutoValue_CheckinData>() {
    @Override
    public AutoValue_CheckinData createFromParcel(Parcel source) {
      // Each optional string is preceded by a marker int: 0 when a string follows and 1 for null.
      // For a null message the parcel holds only 1, and the reader returns null without consuming
      // a string.
      return new AutoValue_CheckinData(
          ResultCode.valueOf(source.readString()),
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (String) source.readString() : null,
          source.readInt() == 0 ? (String) source.readString() : null);
    }
    @Override
    public AutoValue_CheckinData[] newArray(int size) {
      return new AutoValue_CheckinData[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The result code travels as its constant name and is restored with valueOf. It must therefore
    // be non-null here, and a name the reader does not know throws on read.
    dest.writeString(this.resultCode().name());
    if (this.message() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.message());
    }
    if (this.link() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.link());
    }
    if (this.linkTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.linkTitle());
    }
    if (this.resourcesVersion() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.resourcesVersion());
    }
  }

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  public AutoValue_CheckinData(
      final ResultCode resultCode, 
      final String message, 
      final String link, 
      final String linkTitle, 
      final String resourcesVersion) {
    super(resultCode, message, link, linkTitle, resourcesVersion);
  }
}
