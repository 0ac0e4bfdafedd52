/*
 * Parses the franchise_settings.json test resource as UTF-8 with plain Gson and checks how
 * franchise, features, currency, day intervals and loyalty mode are mapped. Intervals come back as
 * minutes since midnight. The resource's evening interval is malformed, and getEvening returns
 * null for it instead of the parse failing.
 */
package com.elsanor.mobifitnessdemo.api.models.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsanor.mobifitnessdemo.api.models.LoyaltyMode;
import com.elsanor.mobifitnessdemo.domain.model.dto.Currency;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FranchiseSettingsJsonTest {

    private static FranchiseSettingsJson read() {
        return new Gson().fromJson(new InputStreamReader(FranchiseSettingsJsonTest.class
                .getResourceAsStream("/franchise_settings.json"), StandardCharsets.UTF_8), FranchiseSettingsJson.class);
    }

    @Test
    public void parsesFranchiseFeaturesAndCurrency() {
        FranchiseSettingsJson settings = read();
        assertEquals("https://club.example", settings.franchise.siteUrl);
        assertTrue(settings.features.payments);
        // The field is called _import because import is a Java keyword.
        assertTrue(settings.features._import);
        assertFalse(settings.features.clubs);
        assertEquals(new Currency("EUR", "", "", "", "eur.", "de_DE"), settings.franchise.currency.toCurrency());
    }

    @Test
    public void parsesDayIntervalsAndDropsMalformedOne() {
        FranchiseSettingsJson.FranchiseJson franchise = read().franchise;
        // A 06:00 to 12:00 morning is 360 to 720 minutes, and an afternoon starting at 12:30 is
        // 750.
        assertEquals(6 * 60, franchise.getMorning().from);
        assertEquals(12 * 60, franchise.getMorning().to);
        assertEquals(12 * 60 + 30, franchise.getAfternoon().from);
        assertNull(franchise.getEvening());
    }

    @Test
    public void loyaltyModeFallsBackToSavingAndWithdrawal() {
        assertEquals(LoyaltyMode.SAVING_ONLY, read().franchise.getLoyaltyMode());
        // A FranchiseJson with no data falls back to SAVING_AND_WITHDRAWAL, while the resource's
        // own value maps to SAVING_ONLY.
        assertEquals(LoyaltyMode.SAVING_AND_WITHDRAWAL, new FranchiseSettingsJson.FranchiseJson().getLoyaltyMode());
    }
}
