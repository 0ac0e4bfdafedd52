/*
 * Checks the club picker against the stub's clubs. The list shows each club's title and address,
 * and a tap stores the club's id and its two replenishment flags in ClubPrefs and closes the
 * screen. A second test checks the row holder's ButterKnife binding apart from the adapter.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl;

import org.junit.Test;
import org.robolectric.Robolectric;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ClubsActivityTest extends TestBase {
    private ClubsActivity start() {
        return Robolectric.buildActivity(ClubsActivity.class, ClubsActivity.createIntent(context)).setup().get();
    }

    @Test
    public void listsTheClubsAndATapStoresTheChosenClub() {
        ClubsActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.clubs_list);
        // Measuring and laying out by hand at 1000 by 2000 pixels makes the RecyclerView create
        // and bind its rows, so findViewHolderForAdapterPosition has holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        ClubsActivity.ViewHolder row = (ClubsActivity.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Central Club", row.title.getText().toString());
        assertEquals("1 Main Street", row.address.getText().toString());

        row.itemView.performClick();
        ClubPrefs prefs = new ClubPrefsImpl(context);
        // The first row is club 1, whose replenishment flags are both on in the stub data.
        assertEquals(1, prefs.getId());
        assertTrue(prefs.isBalanceReplenishmentEnabled());
        assertTrue(prefs.isBalanceForDebtReplenishmentEnabled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowBindingClearsItsViewsOnceOnly() {
        ClubsActivity activity = start();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_club, null);
        // ViewHolder is an inner class, so it has to be created with the activity as its outer
        // instance.
        ClubsActivity.ViewHolder holder = activity.new ViewHolder(view);
        // Binding by hand returns an Unbinder that the test can call directly.
        Unbinder unbinder = ButterKnife.bind(holder, view);
        unbinder.unbind();
        assertNull(holder.logo);
        assertNull(holder.title);
        // A second unbind throws IllegalStateException, which is how ButterKnife's generated
        // unbinders treat bindings that are already cleared.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
