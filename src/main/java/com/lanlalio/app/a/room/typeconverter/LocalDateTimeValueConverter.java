/*
 * Stores a DateTime as the ISO 8601 text from toString and reads it back with DateTime.parse; null
 * passes through unchanged both ways.
 */
package com.lanlalio.app.a.room.typeconverter;

import org.joda.time.DateTime;

public class LocalDateTimeValueConverter {
    public static DateTime fromJsonString(final String json) {
        if (json == null) {
            return null;
        }
        return DateTime.parse(json);
    }

    public static String toJsonString(final DateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }
        return localDateTime.toString();
    }
}
