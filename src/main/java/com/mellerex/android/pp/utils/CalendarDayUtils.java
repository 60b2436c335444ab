/*
 * Converts threeten LocalDate values into the calendar view's CalendarDay.
 */
package com.mellerex.android.pp.utils;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.LocalDate;

public final class CalendarDayUtils {
    /**
     * Throws on any instantiation, including reflective calls.
     */
    public CalendarDayUtils() {
        throw new AssertionError("Non-instantiable.");
    }

    /**
     * For example, March, month value 3, is passed as 2.
     */
    public static CalendarDay toCalendarDay(LocalDate date) {
        // CalendarDay takes a zero-based month
        return new CalendarDay(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }
}
