package com.elsanor.mobifitnessdemo.api.models.settings;

/** A loyalty status, reached at minPoints. */
public class Status {
    public String title;
    /**
     * 0 when the key is missing, since Gson leaves primitives unset.
     */
    public int minPoints;
}
