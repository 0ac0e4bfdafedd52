package com.elsanor.mobifitnessdemo.api.models.settings;

import java.util.List;

/** The customer profile fields the franchise asks for. */
public class CustomerSchemeJson {
    /**
     * Null when the key is omitted; unlike CustomerScheme, there is no empty default here.
     */
    public List<String> fields;
}
