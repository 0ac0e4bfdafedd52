/*
 * Checks MoneyFormatImpl against the JDK's own currency formatting, then its fallback to a plain
 * number plus a currency label, its range output and its "Free" for zero. Each test builds a
 * formatter for one fixed Currency, and the expected text is computed rather than hard-coded
 * wherever the result depends on the locale.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils;

import static org.junit.Assert.assertEquals;

import com.elsanor.mobifitnessdemo.domain.model.dto.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MoneyFormatImplTest {

    private static MoneyFormat format(Currency currency) {
        // The supplier always returns the same currency, and the Robolectric application serves as
        // the Android context.
        return new MoneyFormatImpl(() -> currency, RuntimeEnvironment.getApplication());
    }

    private static String expected(Locale locale, String iso, double amount) {
        NumberFormat f = NumberFormat.getCurrencyInstance(locale);
        f.setCurrency(java.util.Currency.getInstance(iso));
        // With a minimum of zero fraction digits, whole sums print with no decimals, so 1500 shows
        // no ",00". The currency's maximum still applies, so 12.5 keeps its ".5".
        f.setMinimumFractionDigits(0);
        return f.format(amount);
    }

    @Test
    public void formatsByLocaleAndIsoCode() {
        Currency rub = new Currency("RUB", "", "Ruble", "rub", "rub.", "ru_RU");
        assertEquals(expected(new Locale("ru", "RU"), "RUB", 1500), format(rub).format(1500f, false));
    }

    @Test
    public void formatsByIsoCodeWhenLocaleIsBlank() {
        Currency usd = new Currency("USD", "", "", "", "$", "");
        assertEquals(expected(Locale.getDefault(), "USD", 12.5), format(usd).format(12.5, false));
    }

    @Test
    public void fallsBackToShortNameWithoutLocaleAndIsoCode() {
        Currency bare = new Currency("", "", "", "", "pts", "");
        // The pattern groups thousands and keeps up to two decimals, so 1234.5 prints as "1,234.5"
        // with the default locale's symbols, followed by a space and the label.
        assertEquals(new java.text.DecimalFormat("###,###,###.##").format(1234.5) + " pts",
                format(bare).format(1234.5, false));
    }

    @Test
    public void formatsRangeAndCollapsesEqualBounds() {
        MoneyFormat f = format(new Currency("", "", "", "", "pts", ""));
        assertEquals("100 pts - 200 pts", f.format(100f, 200f, false));
        assertEquals("100 pts", f.format(100f, 100f, false));
    }

    @Test
    public void zeroReadsFreeOnlyWhenAsked() {
        MoneyFormat f = format(new Currency("", "", "", "", "pts", ""));
        assertEquals("Free", f.format(0.0, true));
        assertEquals("0 pts", f.format(0.0, false));
        assertEquals("Free", f.format(0f, 0f, true));
        // A null amount gives an empty string, even when the free flag is set.
        assertEquals("", f.format((Double) null, true));
    }
}
