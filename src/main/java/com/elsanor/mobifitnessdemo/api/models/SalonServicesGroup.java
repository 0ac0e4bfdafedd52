/*
 * Gson model of one salon service group; GET clubs/{clubId}/salon/groups returns a list of these,
 * exposed through getters only.
 */
package com.elsanor.mobifitnessdemo.api.models;

import java.util.List;

/** A group of salon services. */
public class SalonServicesGroup {
    private String id;
    private String title;
    private List<SalonService> services;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SalonService> getServices() {
        return services;
    }
}
