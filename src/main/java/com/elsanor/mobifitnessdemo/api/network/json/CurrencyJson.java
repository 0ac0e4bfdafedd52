/*
 * Gson model of the franchise currency, turned into the app's Currency by toCurrency.
 */
package com.elsanor.mobifitnessdemo.api.network.json;

import com.google.gson.annotations.SerializedName;
import com.elsanor.mobifitnessdemo.domain.model.dto.Currency;

/** The franchise currency as the server sends it. */
public class CurrencyJson {
    public String isoCode;
    public String htmlCode;
    public String title;
    public String abbr;
    /**
     * The JSON key is "short", which is a Java keyword, hence the rename.
     */
    @SerializedName("short")
    public String shortName;
    public String locale;

    /**
     * Each missing field becomes an empty string, so Currency never gets a null; a JSON without
     * "locale" gives locale "".
     */
    public Currency toCurrency() {
        return new Currency(orEmpty(isoCode), orEmpty(htmlCode), orEmpty(title), orEmpty(abbr),
                orEmpty(shortName), orEmpty(locale));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
