/*
 * Represents an hours-and-minutes period as an immutable value, with millisecond unit constants,
 * factory methods that share one ZERO instance, conversions to minutes, seconds and milliseconds,
 * and formatting through shared 24-hour and 12-hour date formats. Apart from the ZERO constant
 * itself, instances come only through create, and deserialization passes through readResolve, so
 * isZero can compare by identity.
 */
package com.lanlalio.app.a.api.model.time;

import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.TimeUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TimePeriod implements Serializable {

    public static final long SECOND_IN_MILLIS = 1000;
    public static final long MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60L;
    public static final long HOUR_IN_MILLS = MINUTE_IN_MILLIS * 60L;
    public static final long DAY_IN_MILLS = HOUR_IN_MILLS * 24L;

    public static final TimePeriod ZERO = new TimePeriod(0, 0);

    public static final DateFormat TIME_12H_FORMAT = new SimpleDateFormat("hh:mm a", new Locale("ru"));
    public static final DateFormat TIME_24H_FORMAT = new SimpleDateFormat("HH:mm", new Locale("ru"));

    private final int hours;
    private final int minutes;

    private static TimePeriod create(int hours, int minutes) {
        // Bitwise OR is zero only when both values are zero, e.g. 0|5 is 5, so only 0h 0m maps to
        // ZERO.
        if ((hours | minutes) == 0) {
            return ZERO;
        }
        return new TimePeriod(hours, minutes);
    }

    public static TimePeriod of(int hours, int minutes) {
        return create(hours, minutes);
    }

    public static TimePeriod ofHours(int hours) {
        return create(hours, 0);
    }

    public static TimePeriod ofMinutes(int minutes) {
        return create(0, minutes);
    }

    public static long secondsBetween(Date date1, Date date2) {
        // Integer division truncates toward zero: a 1999 ms gap gives 1, and date1 earlier than
        // date2 gives a negative count.
        return (date1.getTime() - date2.getTime()) / SECOND_IN_MILLIS;
    }

    private TimePeriod(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public TimePeriod withHours(int hours) {
        if (hours == this.hours) {
            return this;
        }
        return of(hours, this.minutes);
    }

    public TimePeriod withMinutes(int minutes) {
        if (minutes == this.minutes) {
            return this;
        }
        return of(this.hours, minutes);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int toTotalMinutes() {
        return this.hours * 60 + this.minutes;
    }

    public long toTotalSeconds() {
        // For example, 1h 30m gives 90 minutes, 5400 seconds and 5,400,000 ms.
        return toTotalMinutes() * 60;
    }

    public long toTotalMills() {
        return toTotalSeconds() * SECOND_IN_MILLIS;
    }

    public boolean isZero() {
        return (this == ZERO);
    }

    private Object readResolve() {
        // Replaces a deserialized zero period with the shared ZERO so that isZero keeps working.
        return create(this.hours, this.minutes);
    }

    // Validity requires clock-range raw fields and a matching 24-hour string form.
    public boolean isValid() {
        final RegexInputFilter filter = RegexInputFilter.create(RegexInputFilter.PATTERN_24HH_MM);
        // toString formats through toDate and TIME_24H_FORMAT, so 9h 5m is checked as 09:05.
        return this.hours >= 0 && this.hours < 24 && this.minutes >= 0 && this.minutes < 60
                && filter.isMatch(this.toString());
    }

    public boolean isNegative() {
        return (this.hours < 0 || this.minutes < 0);
    }

    public TimePeriod normalized() {
        // Carries surplus minutes into hours: 1h 75m is 135 minutes, giving 2h 15m. Java's
        // remainder keeps the sign, so 0h -30m comes back unchanged.
        final long totalMins = toTotalMinutes();
        final long newHours = (totalMins / 60L);
        final int newMins = (int) (totalMins % 60L);

        if ((newHours == this.hours) && (newMins == this.minutes)) {
            return this;
        }

        return of(TimeUtils.toIntExact(newHours), newMins);
    }

    public Date toDate() throws ParseException {
        // Builds an unpadded string such as 9:5 and parses it with the 24-hour format; a parse
        // failure is thrown to the caller.
        final String timeStr = String.format("%s:%s", this.hours, this.minutes);
        return TIME_24H_FORMAT.parse(timeStr);
    }

    public String toString(boolean is24HourFormat) {
        String result = String.format("%s:%s", this.hours, this.minutes);
        // If parsing fails, the raw unpadded hours:minutes string is returned instead.
        try {
            if (is24HourFormat) {
                result = TIME_24H_FORMAT.format(this.toDate());
            } else {
                result = TIME_12H_FORMAT.format(this.toDate());
            }
        } catch (ParseException e) {
            // no-op
        }
        return result;
    }

    @Override
    public String toString() {
        return toString(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimePeriod that = (TimePeriod) o;

        if (hours != that.hours) return false;
        return minutes == that.minutes;

    }

    @Override
    public int hashCode() {
        // The hash combines the fields as 31*hours+minutes, e.g. 2h 15m hashes to 77, matching the
        // field-by-field equals.
        int result = hours;
        result = 31 * result + minutes;
        return result;
    }
}
