package com.elsanor.mobifitnessdemo.api.models;

/** A customer's deposit (account) as the server sends it. */
public class Deposit {
    public String id;
    public String name;
    public float balance;
    /**
     * Gson leaves this false when the key is absent.
     */
    public boolean bonus;
}
