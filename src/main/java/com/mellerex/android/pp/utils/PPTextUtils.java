package com.mellerex.android.pp.utils;

public class PPTextUtils {

    /**
     * Returns true for null and for zero length. Whitespace-only text counts as non-empty.
     */
    public static boolean isEmpty(final CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * Determines whether two {@code CharSequence} properties are equal.
     * This method correctly handles {@code CharSequence} properties with values of
     * {@code null}.
     *
     * @param obj1 first property to check
     * @param obj2 second property to check
     * @return true if both {@code CharSequence} properties are equal and false otherwise
     */
    public static boolean areEqual(final CharSequence obj1, final CharSequence obj2) {
        if (obj1 == null || obj2 == null) {
            // Null equals only null.
            return obj1 == obj2;
        }
        // Uses the type's own equals, so equal content held in different CharSequence types, such
        // as a String and a SpannableString, can compare unequal.
        return obj1.equals(obj2);  // obj1 and obj2 cannot be null
    }
}
