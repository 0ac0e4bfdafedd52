/*
 * Checks that FranchisePrefsImpl reads back the franchise settings stored in the test context:
 * site URL, features, screen info, accent colour, navigation menu, booking values and the money
 * format AppModule builds from them. After clear(), hasData is false, the site URL is null and the
 * menu is empty, while the accent colour still reads FF4081. A last check confirms that the
 * application supplies a fragment injector.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.annimon.stream.Stream;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.application.MobiFitnessApplication;
import com.elsanor.mobifitnessdemo.dagger.AppModule;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;
import com.elsanor.mobifitnessdemo.utils.Prefs;

import org.junit.Test;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

public class FranchisePrefsImplTest extends TestBase {

    @Test
    public void readsBackTheServerSettings() {
        FranchisePrefs prefs = new FranchisePrefsImpl(context);
        assertTrue(prefs.hasData());
        assertEquals("https://club.example", prefs.getSiteUrl());
        assertTrue(prefs.getFeatures().isPaymentsEnabled());
        assertEquals("Clubs", prefs.getScreenInfo("clubs").getTitle());
        assertNull(prefs.getScreenInfo("schedule"));
        // The colour is read through the static Prefs accessor, not the prefs object.
        assertEquals(Color.parseColor("#FF4081"), Prefs.getColorSettings().getAccentColor());

        // The expected text comes from the JDK: rubles in the ru_RU locale with no fraction
        // digits, so 1500 prints as a whole amount.
        NumberFormat rub = NumberFormat.getCurrencyInstance(new Locale("ru", "RU"));
        rub.setCurrency(Currency.getInstance("RUB"));
        rub.setMinimumFractionDigits(0);
        // provideMoneyFormat, given these prefs, must print 1500 with showFree false exactly as
        // the JDK formatter does.
        assertEquals(rub.format(1500), new AppModule().provideMoneyFormat(context, prefs).format(1500f, false));
    }

    @Test
    public void menuInSortOrderWithAuthFlags() {
        FranchisePrefs prefs = new FranchisePrefsImpl(context);
        // Actions in sort order, matching the launcher titles Salon, Profile, Clubs, Shop and
        // About.
        assertEquals(Arrays.asList("salon", "profile", "clubs", "shop", "about_app"),
                Stream.of(prefs.getNavigationItems()).map(i -> i.getAction()).toList());
        // Only profile and shop need authorization, which agrees with
        // isScreenAuthorizedOnly("shop").
        assertEquals(Arrays.asList(false, true, false, true, false),
                Stream.of(prefs.getNavigationItems()).map(i -> i.isAuthNeeded()).toList());
        assertTrue(prefs.isScreenAuthorizedOnly("shop"));
    }

    @Test
    public void bookingTextsFollowTheSettings() {
        FranchisePrefs prefs = new FranchisePrefsImpl(context);
        // The flag picks one of two configured values, 2 for true and 6 for false, and the
        // after-booking text changes with the same flag.
        assertEquals(Integer.valueOf(2), prefs.getReserveCancellation(true));
        assertEquals(Integer.valueOf(6), prefs.getReserveCancellation(false));
        assertEquals("See you at the class!", prefs.getAfterBookingText(true));
        assertEquals("Your trainer will meet you at the reception.", prefs.getAfterBookingText(false));
    }

    @Test
    public void clearDropsTheSettings() {
        FranchisePrefs prefs = new FranchisePrefsImpl(context);
        prefs.clear();
        assertFalse(prefs.hasData());
        assertNull(prefs.getSiteUrl());
        assertTrue(prefs.getNavigationItems().isEmpty());
        // 0xFFFF4081 is the same colour as "#FF4081" above, so clearing does not change what the
        // accessor returns.
        assertEquals(0xFFFF4081, Prefs.getColorSettings().getAccentColor());
    }

    @Test
    public void applicationIsInjectedByItsComponent() {
        assertNotNull(((MobiFitnessApplication) context).supportFragmentInjector());
    }
}
