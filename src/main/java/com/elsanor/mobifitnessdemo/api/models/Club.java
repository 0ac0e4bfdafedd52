package com.elsanor.mobifitnessdemo.api.models;

/** A club of the franchise as GET clubs gives it. */
public class Club {
    public long id;
    public String title;
    public String address;
    /**
     * Both flags are false when the server omits them.
     */
    public boolean balanceReplenishment;
    public boolean balanceForDebtReplenishment;
}
