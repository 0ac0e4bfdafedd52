package com.elsanor.mobifitnessdemo.api.models;

/** A part of the day, "HH:mm-HH:mm", kept as minutes from midnight. */
public class DayInterval {
    public final int from;
    public final int to;

    public DayInterval(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /** Null for a null or malformed string. */
    public static DayInterval parseString(String s) {
        if (s == null) return null;
        // It takes exactly one dash, so "09:00-18:30" gives from 540 and to 1110.
        String[] parts = s.trim().split("-");
        if (parts.length != 2) return null;
        int from = minutes(parts[0]), to = minutes(parts[1]);
        return from < 0 || to < 0 ? null : new DayInterval(from, to);
    }

    /**
     * Returns -1 for anything but two integer parts, and parseString treats that as malformed.
     */
    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        try {
            return p.length == 2 ? Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
