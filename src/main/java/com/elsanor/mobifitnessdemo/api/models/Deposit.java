package com.elsanor.mobifitnessdemo.api.models;

/** A deposit (account) of the customer. */
public class Deposit {
    private String id;
    private String name;
    private float balance;
    private boolean bonus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getBalance() {
        return balance;
    }

    public boolean isBonus() {
        return bonus;
    }
}
