/*
 * Covers the salon booking screen, which holds fragments tagged "groups" and "search" and swaps
 * them as the search text changes. The helpers idle the main looper, then lay out the fragment's
 * RecyclerView at 480x4000 so its rows exist as children. Rows are addressed by position in one
 * flat list of group headers and expanded services. A tap expands or collapses a group, toggles a
 * service's check mark, or opens a details fragment in R.id.container. The accept button sends the
 * checked service ids to the server as a reserve, or reports that nothing was chosen.
 */
package com.elsanor.mobifitnessdemo.activity.salons;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.activity.MainActivity;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl;
import com.elsanor.mobifitnessdemo.fragment.SalonSelectServiceDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalonCreateReserveActivityTest extends TestBase {
    private SalonCreateReserveActivity activity;

    @Before
    public void open() {
        // Club 1 is also the id the test passes to getSalonGroups when it feeds groups in
        // directly.
        new ClubPrefsImpl(context).save(1, false, false);
        activity = Robolectric.buildActivity(SalonCreateReserveActivity.class,
                SalonCreateReserveActivity.createIntent(context)).setup().get();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The laid-out list of the fragment with that tag. */
    private RecyclerView list(String tag) {
        // Idles first so that posted adapter updates are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment(tag).getView();
        // A fragment's root may itself be the list, or may contain it under R.id.recyclerView.
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recyclerView);
        // Layout is what creates the children, and the 4000 px height keeps every row of this data
        // attached, so getChildCount equals the item count.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private View row(int position) {
        // Positions count headers and expanded services together: with the first group open, 0 is
        // its header, 1 and 2 are its services and 3 is the next header.
        return list("groups").getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String snackbar() {
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    @Test
    public void aSingleGroupOpensExpanded() {
        // Passing only the first group to the callback shows that a lone group starts expanded:
        // its header plus two services make 3 rows, and the arrow is turned 90 degrees.
        activity.onGroupsLoaded(api().getSalonGroups(1).toBlocking().single().subList(0, 1));
        assertEquals(3, list("groups").getChildCount());
        assertEquals(90f, row(0).findViewById(R.id.iconView).getRotation(), 0);
    }

    @Test
    public void headerTapsExpandAndCollapseTheGroup() {
        // Both groups start collapsed, giving 2 header rows; expanding the first adds its 2
        // services, for 4.
        assertEquals(2, list("groups").getChildCount());
        click(row(0));
        assertEquals(4, list("groups").getChildCount());
        assertEquals(90f, row(0).findViewById(R.id.iconView).getRotation(), 0);
        click(row(0));
        assertEquals(2, list("groups").getChildCount());
        assertEquals(0f, row(0).findViewById(R.id.iconView).getRotation(), 0);
    }

    @Test
    public void rowsShowPriceRangeAndMinutesOrJustMinutes() {
        click(row(0));
        click(row(3));
        // Row 2, the first group's second service, has distinct bounds shown as a range plus
        // minutes. Row 4, the second group's first service once row 3 is expanded, shows only
        // minutes.
        assertEquals(activity.moneyFormat.format(1000f, 2000f, false) + ", 45 minutes", text(row(2), R.id.subtitleView));
        assertEquals("90 minutes", text(row(4), R.id.subtitleView));
    }

    @Test
    public void searchListsMatchingServicesOfAllGroupsByTitle() {
        EditText search = activity.findViewById(R.id.searchView);
        search.setText("mass");
        // list() idles before layout, so the text watcher's switch to the search fragment has
        // already taken place.
        RecyclerView list = list("search");
        assertTrue(fragment("groups").isHidden());
        assertEquals(2, list.getChildCount());
        assertEquals("Classic Massage", text(list.getChildAt(0), R.id.titleView));
        assertEquals("Stone Massage", text(list.getChildAt(1), R.id.titleView));
        search.setText("");
        // After the text is cleared, idling lets the groups fragment come back and the search
        // fragment hide.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment("search").isHidden() && !fragment("groups").isHidden());
    }

    @Test
    public void checkMarkFollowsTaps() {
        click(row(0));
        click(row(1));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.checkView).getVisibility());
        click(row(1));
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.checkView).getVisibility());
    }

    @Test
    public void detailsShowOnePriceForEqualBoundsAndTheirButtonSelects() {
        click(row(0));
        // The info icon opens details instead of toggling the check; equal price bounds show as a
        // single 1500 amount.
        click(row(1).findViewById(R.id.infoView));
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(details instanceof SalonSelectServiceDetailsFragment);
        assertEquals(activity.moneyFormat.format(1500f, true) + ", 60 minutes", text(details.getView(), R.id.subtitleView));
        click(details.getView().findViewById(R.id.accept_button));
        // Accepting in details checks the same row once the list is shown again.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.checkView).getVisibility());
    }

    @Test
    public void confirmCreatesTheReserveWithTheChosenServices() {
        click(row(0));
        click(row(1));
        click(row(2));
        click(activity.findViewById(R.id.accept_button));
        // One reserve holding both services of the first group, in list order.
        assertEquals(singletonList(asList("s1", "s2")), server.reserves());
        assertEquals(activity.getString(R.string.salon_reserve_created), snackbar());
    }

    @Test
    public void confirmWithNothingSelectedSaysSo() {
        click(activity.findViewById(R.id.accept_button));
        assertTrue(server.reserves().isEmpty());
        assertEquals(activity.getString(R.string.salon_nothing_selected), snackbar());
    }

    @Test
    public void launcherSalonActionOpensTheScreen() {
        // Built without the launcher intent; position 0 of the menu is the salon entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.mainMenuList)).performItemClick(null, 0, 0);
        assertEquals(SalonCreateReserveActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
