/*
 * Checks whether a Date and a Calendar fall on the same day by matching the year and the day of
 * the year. A null Date takes time2's instant, read in the default time zone.
 */
package com.mellerex.android.pp.utils;

import java.util.Calendar;
import java.util.Date;

public class PPDateUtil {

    public static boolean isSameDay(Date time1, Calendar time2) {
        final Calendar cal = Calendar.getInstance();

        cal.setTime(time1 == null ? time2.getTime() : time1);

        return cal.get(Calendar.DAY_OF_YEAR) == time2.get(Calendar.DAY_OF_YEAR)
                &&
                cal.get(Calendar.YEAR) == time2.get(Calendar.YEAR);
    }

}
