package com.elsanor.mobifitnessdemo.database;

import java.io.Serializable;

/** A purchase the server created and the payment gateway is to pay (Gson model). */
public class PurchaseDetails implements Serializable {
    /**
     * Serializable lets PaymoFragmentDialog keep it in its arguments across recreation.
     */
    private String id;
    private float sum;
    private String title;

    public String getId() {
        return id;
    }

    public float getSum() {
        return sum;
    }

    public String getTitle() {
        return title;
    }
}
