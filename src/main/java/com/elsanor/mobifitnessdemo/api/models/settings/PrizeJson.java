package com.elsanor.mobifitnessdemo.api.models.settings;

/** A loyalty prize of the franchise settings. */
public class PrizeJson {
    public String title;
    /**
     * 0 when the key is missing, since Gson leaves primitives unset.
     */
    public int points;
}
