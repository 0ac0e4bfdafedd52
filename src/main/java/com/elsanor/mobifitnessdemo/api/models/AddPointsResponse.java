package com.elsanor.mobifitnessdemo.api.models;

import com.google.gson.annotations.SerializedName;

/** The server's answer when points are added. */
public class AddPointsResponse {
    public String achievementText;
    /**
     * The Java name differs from the JSON key, so Gson needs it spelled out.
     */
    @SerializedName("accountSettings")
    public AccountSettings mAccountSettings;
    public int pointsAdded;
    public boolean reachedNewStatus;

    /** The customer's points and status after the addition. */
    public static class AccountSettings {
        public int points;
        public String status;
    }
}
