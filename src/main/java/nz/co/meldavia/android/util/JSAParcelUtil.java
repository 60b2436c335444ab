package nz.co.meldavia.android.util;

import android.os.Parcel;
import android.text.TextUtils;

/**
 * Parcels CharSequence arrays, keeping the styling of each item. A null array is written as a
 * length of -1 and read back as null.
 */
public final class JSAParcelUtil {

    private JSAParcelUtil() {
    }

    public static void writeCharSequenceArray(Parcel dest, CharSequence[] array, int flags) {
        if (array == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(array.length);
        for (CharSequence item : array) {
            TextUtils.writeToParcel(item, dest, flags);
        }
    }

    public static CharSequence[] readCharSequenceArray(Parcel source) {
        int length = source.readInt();
        if (length < 0) {
            return null;
        }
        CharSequence[] array = new CharSequence[length];
        for (int i = 0; i < length; i++) {
            array[i] = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        }
        return array;
    }
}
