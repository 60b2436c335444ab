/*
 * Picks a logo URL from a list of sized logos. It can choose the size closest to a target, the
 * largest size, or size 80 with a fallback to the largest. getPreferredHref builds on
 * getLargestHref.
 */
package com.mellerex.android.pp.utils;

import com.mellerex.android.pp.eo.model.PPLogos;

import java.util.List;

public final class LogoSizeUtil {
    /**
     * Throws on any instantiation, so only the static methods are usable.
     */
    public LogoSizeUtil() {
        throw new AssertionError("Unimplemented");
    }

    /**
     * Returns null for a null or empty list. An exact size match ends the scan early. Otherwise
     * the first logo with the smallest absolute difference wins: for desired 64 with sizes 48 then
     * 80, the result is 48, because 16 is not less than 16.
     */
    public static String getClosestHref(List<PPLogos> logosList, int desiredSize) {
        if (logosList == null)
            return null;

        String closeHref = null;
        int bestDiff = Integer.MAX_VALUE;

        for (PPLogos logo : logosList) {
            int logoSize = logo.getSize();
            int sizeDiff = desiredSize - logoSize;

            if (sizeDiff == 0) {
                closeHref = logo.getHref();
                break;
            }
            
            if (Math.abs(sizeDiff) < bestDiff) {
                bestDiff = Math.abs(sizeDiff);
                closeHref = logo.getHref();
            }
        }

        return closeHref;
    }

    public static String getLargestHref(List<PPLogos> logosList) {
        // Starting from 0 and "" means an empty list, or one where no size exceeds 0, returns the
        // empty string. On equal sizes the first logo wins.
        int largestSize = 0;
        String largestHref = "";
        for (PPLogos logo : logosList) {
            int currentSize = logo.getSize();
            if (currentSize > largestSize) {
                largestSize = currentSize;
                largestHref = logo.getHref();
            }
        }
        return largestHref;
    }

    public static String getPreferredHref(List logosList) {
        //logo 80
        for (PPLogos logo : (List<PPLogos>) logosList) {
            if (logo.getSize() == 80)
                return logo.getHref();
        }

        // get largest logo
        return getLargestHref(logosList);
    }


}
