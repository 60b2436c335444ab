/*
 * Converts amounts between text and numbers. normalizeDecimal turns any accepted decimal separator
 * into a dot, and formatAmount renders a BigDecimal with exactly two fraction digits. The accepted
 * separators depend on the locale configured for the running application.
 */
package com.mellerex.android.pp.utils;

import android.content.res.Configuration;

import com.mellerex.android.pp.core.PPApplication;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class PPAmountUtil {

    /**
     * Replace locale based decimal separator with dot sign.
     */
    public static String normalizeDecimal(String input) {
        // The separators become a regex character class. With a German locale,
        // getDecimalSeparatorRegex gives ",\.," so "12,50" becomes "12.50".
        return input.replaceAll("[" + getDecimalSeparatorRegex() + "]", ".");
    }

    public static String formatAmount(final Locale locale, final BigDecimal amount, final boolean useGroupingSeparator) {
        final NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        // Setting both minimum and maximum to 2 renders 5 as "5.00" in a US locale.
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setGroupingUsed(useGroupingSeparator);
        return numberFormat.format(amount);
    }

    /**
     * Get the decimal separator for the current locale, followed by "." and ","
     * so that all of them are accepted as decimal separators.
     */
    public static String getDecimalSeparator() {
        String decimalSeparator = ".";
        // Before the application instance exists, the locale is not read, and only the dot
        // fallback plus the fixed dot and comma are returned.
        if (PPApplication.instance != null) {
            final Configuration configuration = PPApplication.getContext().getResources().getConfiguration();
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols(configuration.locale);
            final char decSep = symbols.getDecimalSeparator();
            decimalSeparator = String.valueOf(decSep);
        }
        return decimalSeparator + "." + ",";
    }

    public static String getDecimalSeparatorRegex() {
        return getDecimalSeparator().replace(".", "\\.");
    }
}
