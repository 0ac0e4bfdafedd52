package com.elsanor.mobifitnessdemo.api.models;

/** One salon service; its price is a range, or none when minPrice is null. */
public class SalonService {
    private String id;
    private String title;
    private String description;
    private Float minPrice;
    private Float maxPrice;
    private int duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasMinPrice() {
        return minPrice != null;
    }

    /**
     * Unboxes, so call this only after hasMinPrice(); otherwise it throws NullPointerException.
     */
    public float getMinPrice() {
        return minPrice;
    }

    /**
     * Unboxes too, and throws when maxPrice is absent.
     */
    public float getMaxPrice() {
        return maxPrice;
    }

    /** Minutes. */
    public int getDuration() {
        return duration;
    }
}
