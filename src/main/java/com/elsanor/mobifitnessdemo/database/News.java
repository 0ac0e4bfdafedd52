package com.elsanor.mobifitnessdemo.database;

/** A news entry as stored; title and photo may be missing, publishDate is epoch milliseconds. */
public class News {
    public long id;
    public String title;
    public String photo;
    /**
     * Epoch milliseconds; 0 when the key was missing.
     */
    public long publishDate;
}
