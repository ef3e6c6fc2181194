/*
 * Converts between time units and tests whether the current moment lies inside a daily window
 * given by two TimePeriod values, including windows that wrap past midnight.
 */
package com.lanlalio.app.a.util;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.time.TimePeriod;

import java.util.Calendar;

public class TimeUtils {

    private TimeUtils() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The cast keeps the low 32 bits, so an out-of-range value changes and throws, e.g.
     * 2147483648L becomes -2147483648.
     */
    public static int toIntExact(long value) {
        final int result = (int) value;
        if (result != value) {
            throw new ArithmeticException("integer overflow");
        }
        return result;
    }

    public static boolean isTimeBetween(final TimePeriod startTime, final TimePeriod endTime) {
        return isTimeBetween(startTime, endTime, Calendar.getInstance());
    }

    public static boolean isTimeBetween(@NonNull final TimePeriod from, @NonNull final TimePeriod to, Calendar now) {
        final TimePeriod startTime = from.normalized();
        final TimePeriod endTime = to.normalized();

        final Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR_OF_DAY, startTime.getHours());
        startDate.set(Calendar.MINUTE, startTime.getMinutes());
        final Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.HOUR_OF_DAY, endTime.getHours());
        endDate.set(Calendar.MINUTE, endTime.getMinutes());

        //if overflow, must compare between yesterday and today
        if (endDate.before(startDate)) {
            // Example: for a 22:00–06:00 window at 23:00, now is after the 06:00 end, so the end
            // moves to tomorrow; at 05:00 it is not, so the start moves to yesterday.
            if (now.after(endDate)) {
                //Now - TOMORROW
                endDate.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                //Now - YESTERDAY
                startDate.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        // Both comparisons are strict, so a moment equal to either bound counts as outside the
        // window.
        return now.after(startDate) && now.before(endDate);
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    public static long millisToSeconds(long timeMillis) {
        return timeMillis / 1000;
    }

    public static long secondsToMillis(long timeSeconds) {
        return timeSeconds * 1000;
    }
}
