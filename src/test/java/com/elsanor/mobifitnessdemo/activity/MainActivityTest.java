/*
 * Checks the launcher's entry screen. start() resolves the package's launch intent, confirms that
 * it targets MainActivity, and builds the activity through Robolectric. titles() then reads the
 * menu straight out of the ListView adapter. One test taps a menu item and checks which activity
 * is started. The other first saves an unreachable server URL so the initial load fails, then
 * restores the test server and clicks retry.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AppPrefsImpl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends TestBase {
    private MainActivity start() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Asserting the launch intent's component proves MainActivity is what the launcher opens,
        // not merely that it can be built.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private List<Object> titles(MainActivity activity) {
        ListView list = activity.findViewById(R.id.mainMenuList);
        List<Object> titles = new ArrayList<>();
        // Reads items from the adapter rather than from child views, so no layout pass is needed
        // and off-screen items still count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(list.getAdapter().getItem(i));
        return titles;
    }

    @Test
    public void launcherListsTheMenuInSortOrderAndOpensTheTappedScreen() {
        MainActivity activity = start();
        assertEquals(asList("Salon", "Profile", "Clubs", "Shop", "About"), titles(activity));
        ((ListView) activity.findViewById(R.id.mainMenuList)).performItemClick(null, 2, 0);
        assertEquals(ClubsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadErrorShowsRetryThatLoadsTheMenu() {
        // Saved before start() so the very first menu request already uses the failing URL.
        new AppPrefsImpl(context).setServerUrl("http://localhost:1/");
        MainActivity activity = start();
        View retry = activity.findViewById(R.id.stateRetry);
        // The retry button's parent is the error-state container, so its visibility, not the
        // button's, shows whether the error is up.
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
        // The good URL must be back in place before the click, or the retried load would fail
        // again; five titles match the launcher test's list.
        new AppPrefsImpl(context).setServerUrl(server.baseUrl());
        retry.performClick();
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
        assertEquals(5, titles(activity).size());
    }
}
