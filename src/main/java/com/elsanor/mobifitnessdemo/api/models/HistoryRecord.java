package com.elsanor.mobifitnessdemo.api.models;

/** A deposit history item as the server sends it: a day (type 0, a date) or a record (type 1). */
public class HistoryRecord {
    public int type;
    public String time;
    public String title;
    /**
     * Boxed, so it stays null when the server sends no cost for this item.
     */
    public Float cost;
}
