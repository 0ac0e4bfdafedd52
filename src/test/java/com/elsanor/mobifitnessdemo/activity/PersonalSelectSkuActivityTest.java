/*
 * Opens the SKU picker with club 1 saved, idles the main looper so the list loads, and drives it
 * with helpers from ShopActivityTest. Those helpers find rows by title, join row texts and format
 * prices. Choosing a SKU finishes the activity with RESULT_OK and the chosen Sku parcelled under
 * EXTRA_SKU, which resultSkuId reads back. Both the select button in the info details and a plain
 * row tap are checked to return a SKU.
 */
package com.elsanor.mobifitnessdemo.activity;

import static com.elsanor.mobifitnessdemo.activity.ShopActivityTest.idle;
import static com.elsanor.mobifitnessdemo.activity.ShopActivityTest.price;
import static com.elsanor.mobifitnessdemo.activity.ShopActivityTest.row;
import static com.elsanor.mobifitnessdemo.activity.ShopActivityTest.rows;
import static com.elsanor.mobifitnessdemo.activity.ShopActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalSelectSkuActivityTest extends TestBase {
    private PersonalSelectSkuActivity activity;

    @Before
    public void open() {
        // Saved as ShopActivityTest.open(true) saves it, which is why this list is expected to
        // read the same as the shop's list.
        new ClubPrefsImpl(context).save(1, true, false);
        activity = Robolectric.buildActivity(PersonalSelectSkuActivity.class,
                PersonalSelectSkuActivity.createIntent(context)).setup().get();
        // setup() runs the lifecycle up to resume, but the loaded list only appears after the
        // queued main-looper tasks run.
        idle();
    }

    private ViewGroup list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private void info(String title) {
        // Clicks the row's info button, not the row itself; a row tap returns the SKU and finishes
        // instead of showing details.
        row(list(), title).findViewById(R.id.info_button).performClick();
        idle();
    }

    /** Idles first: ButterKnife's click debouncing is re-enabled by a posted task. */
    private String resultSkuId() {
        idle();
        // Checking that the activity is finishing fails fast before reading a result that might
        // never have been set.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The asserted ids map Locker to "sku5" and Towel to "sku4".
        return result.<Sku>getParcelableExtra(PersonalSelectSkuActivity.EXTRA_SKU).getId();
    }

    @Test
    public void sectionsShowHeadersAndPricesOnlyWhenSet() {
        List<String> rows = new ArrayList<>();
        // texts(row, 0) joins every visible non-empty TextView in the row. A header gives one
        // word, a priced item gives "title|price" and an unpriced item gives only its title; the
        // "" entry is a row with no visible text at all.
        for (View row : rows(list())) rows.add(texts(row, 0));
        // The expected prices come from the same formatter the app uses, so they follow the stored
        // currency rather than a hard-coded symbol.
        assertEquals(Arrays.asList("Memberships", "Month card|" + price(3000, true), "Guest visit|Free",
                "Services", "Personal training", "Towel|" + price(150, true), "", "Locker|" + price(50, true)), rows);
    }

    @Test
    public void infoShowsDetailsAndSelectReturnsSku() {
        info("Locker");
        assertEquals("Locker", texts(activity.findViewById(R.id.sku_title), 0));
        assertEquals("Cost: " + price(50, true), texts(activity.findViewById(R.id.sku_subtitle), 0));
        TextView description = activity.findViewById(R.id.sku_description);
        // The description keeps its link as a URLSpan, and the first span must carry the lockers
        // address.
        URLSpan[] links = ((Spanned) description.getText()).getSpans(0, description.length(), URLSpan.class);
        assertEquals("https://club.example/lockers", links[0].getURL());
        activity.findViewById(R.id.sku_select_button).performClick();
        assertEquals("sku5", resultSkuId());
    }

    @Test
    public void detailsHideCostWithoutPrice() {
        info("Personal training");
        // Personal training shows no price in the list, so its details hide the cost line entirely
        // instead of showing an empty one.
        assertEquals(View.GONE, activity.findViewById(R.id.sku_subtitle).getVisibility());
    }

    @Test
    public void itemTapReturnsSku() {
        row(list(), "Towel").performClick();
        assertEquals("sku4", resultSkuId());
    }
}
