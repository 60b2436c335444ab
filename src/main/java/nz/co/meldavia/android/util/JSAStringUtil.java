package nz.co.meldavia.android.util;

import java.util.Locale;

public final class JSAStringUtil {

    private JSAStringUtil() {
    }

    /**
     * The first letter in upper case and the rest in lower case, e.g. "PAYMENT_METHODS" gives
     * "Payment_methods". Null and empty strings are returned as they are.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1).toLowerCase(Locale.US);
    }

    /**
     * Text for a label: the text with its first letter in upper case, e.g. "pay now" gives
     * "Pay now". Null gives the empty string.
     */
    public static String toDisplayText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
