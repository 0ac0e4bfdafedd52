package com.elsanor.mobifitnessdemo.utils;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

/** Server times come as ISO local date-times, e.g. "2020-02-18T10:15:00". */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static LocalDateTime getDateTimeFromDateString(String value) {
        // The value carries no zone; a malformed string throws IllegalArgumentException.
        return LocalDateTime.parse(value);
    }

    /** e.g. "18 February, 10:15". */
    public static String getDayMonthTimeAs24Hours(LocalDateTime dateTime) {
        // MMMM gives the full month name in the default locale; HH runs from 0 to 23.
        return DateTimeFormat.forPattern("d MMMM, HH:mm").print(dateTime);
    }
}
