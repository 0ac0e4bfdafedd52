/*
 * Gson shape of the welcome screen's title and text, both nullable.
 */
package com.elsanor.mobifitnessdemo.api.models.settings;

public class WelcomeScreenParamsJson {
    public String title;
    public String text;
}
