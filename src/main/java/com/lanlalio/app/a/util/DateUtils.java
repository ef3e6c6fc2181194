package com.lanlalio.app.a.util;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.Date;

/**
 * Dates of statement periods, and the day stamp that marks payment calculations as today's.
 */
public final class DateUtils {

    /** The first day for which the bank keeps account operations. */
    public static final LocalDate ODB_START_DATE = new LocalDate(2005, 1, 1);

    private DateUtils() {
    }

    /** Monday of the current week. */
    public static LocalDate getFirstDayOfWeek() {
        return LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);
    }

    public static LocalDate getFirstDayOfMonth() {
        return LocalDate.now().withDayOfMonth(1);
    }

    public static LocalDate getFirstDayOfLastMonth() {
        return LocalDate.now().minusMonths(1).withDayOfMonth(1);
    }

    /** Today moved by days, e.g. -7 for a week ago. */
    public static LocalDate getDateWithAddedDays(int days) {
        return LocalDate.now().plusDays(days);
    }

    public static LocalDate getLastDayOfMonth(Date date) {
        return LocalDate.fromDateFields(date).dayOfMonth().withMaximumValue();
    }

    /** The start of today in epoch milliseconds: the same value all day long. */
    public static long getTimeFromDayStart() {
        return LocalDate.now().toDateTimeAtStartOfDay().getMillis();
    }
}
