package com.elsanor.mobifitnessdemo.api.models;

/** An unpaid debt, to be paid from its deposit; time as "yyyy-MM-dd'T'HH:mm:ss". */
public class Debt {
    public String id;
    public String depositId;
    public float cost;
    public String title;
    /**
     * Kept as the raw string; parse it with the pattern above.
     */
    public String time;
}
