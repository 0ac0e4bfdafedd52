package com.elsanor.mobifitnessdemo.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.application.Config;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AppPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;
import com.elsanor.mobifitnessdemo.stub.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends TestBase {
    /**
     * setup() creates, starts and resumes the activity, so its views are bound before any
     * assertion.
     */
    private AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class, AboutActivity.createIntent(context)).setup().get();
    }

    private JsonObject franchise() {
        return server.settings().getAsJsonObject("franchise");
    }

    /**
     * Needed after editing server.settings(), because TestBase loaded the settings only once and
     * the screen reads the stored copy, not the server.
     */
    private void reloadSettings() {
        new FranchisePrefsImpl(context).update(api().getFranchiseSettings().toBlocking().single());
    }

    /**
     * Builds a raw MotionEvent at (0, 0) timestamped now and dispatches it straight to the logo,
     * without going through click handling.
     */
    private void touchLogo(AboutActivity activity, int action) {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.mobilife_logo).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void launcherOpensAboutWithVersionAndUnderlinedSiteThatOpensInBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.mainMenuList)).performItemClick(null, 4, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        assertEquals("About", activity.getTitle().toString()); // the menu item's title
        // Only the suffix is compared, so the label text before the version is left out of the
        // check.
        assertTrue(((TextView) activity.findViewById(R.id.appVersion)).getText().toString()
                .endsWith(" 3.20.7-344.20200218.1"));
        TextView url = activity.findViewById(R.id.clubUrl);
        assertEquals("https://club.example", url.getText().toString());
        // The link text must carry exactly one underline span.
        assertEquals(1, ((Spanned) url.getText()).getSpans(0, url.length(), UnderlineSpan.class).length);
        url.performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://club.example", browse.getDataString());
    }

    @Test
    public void settingsWithoutSiteOrScreenTitleKeepLayoutTextAndFallBackTitle() {
        // An empty siteUrl counts as no site: the layout's placeholder text stays and no click
        // listener is set.
        franchise().addProperty("siteUrl", "");
        franchise().getAsJsonArray("mainMenu").remove(4); // the about_app item
        reloadSettings();
        AboutActivity activity = start();

        // With the about_app menu entry gone, the title falls back to the activity's own string
        // resource.
        assertEquals(context.getString(R.string.activity_title_about), activity.getTitle().toString());
        TextView url = activity.findViewById(R.id.clubUrl);
        assertEquals(context.getString(R.string.about_no_site), url.getText().toString());
        assertFalse(url.hasOnClickListeners());
    }

    @Test
    public void copyrightFrameFollowsConfig() throws Exception {
        assertEquals(View.VISIBLE, start().findViewById(R.id.copyrightFrame).getVisibility());
        // Field.set with a null target works because the field is static, and setAccessible lets
        // the test write it whatever its access modifier.
        Field hidden = Config.class.getDeclaredField("mobifitnessCopyrightHidden");
        hidden.setAccessible(true);
        hidden.set(null, true);
        try {
            assertEquals(View.GONE, start().findViewById(R.id.copyrightFrame).getVisibility());
        } finally {
            hidden.set(null, false);
        }
    }

    @Test
    public void holdingTheLogoOpensTheTestPanelOnlyWhenLongEnough() {
        AboutActivity activity = start();
        touchLogo(activity, MotionEvent.ACTION_DOWN);
        // A one-second hold followed by release is too short, so even five more seconds of idling
        // starts nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touchLogo(activity, MotionEvent.ACTION_UP);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());

        touchLogo(activity, MotionEvent.ACTION_DOWN);
        // A three-second hold with no ACTION_UP opens the panel, so the threshold lies between one
        // and three seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(TestPanelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void platformAreaOpensThePlatformSite() {
        AboutActivity activity = start();
        activity.findViewById(R.id.mobifitnessLayout).performClick();
        // Idling lets any click work posted to the main thread run before the started intent is
        // read.
        shadowOf(getMainLooper()).idle();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://platform-site.example", browse.getDataString());
    }

    @Test
    public void testPanelSavesTheAddressTheClientThenUsesAndKeepsTokenWhenEmpty() {
        // A second stub on its own free port, stopped in finally so that a failing assertion does
        // not leave it running.
        BackendStub other = BackendStub.start(0);
        try {
            // The distinct title is how the test later tells which server api() reached.
            other.settings().getAsJsonObject("franchise").addProperty("title", "Other server");
            TestPanelActivity panel = Robolectric.buildActivity(TestPanelActivity.class).setup().get();
            TextView address = panel.findViewById(R.id.serverAddress);
            TextView token = panel.findViewById(R.id.token);
            assertEquals(server.baseUrl(), address.getText().toString());
            assertEquals("demo-token", token.getText().toString());

            address.setText(other.baseUrl().replaceAll("/$", "")); // the panel adds the "/"
            // An empty token field must leave the stored demo-token as it is.
            token.setText("");
            panel.findViewById(R.id.save).performClick();
            shadowOf(getMainLooper()).idle(); // re-enables ButterKnife's click debounce for later tests

            assertTrue(panel.isFinishing());
            // api() builds its client from the saved preferences, so getting this title back from
            // the other stub proves the address was stored.
            assertEquals("Other server", api().getFranchiseSettings().toBlocking().single().franchise.title);
            assertEquals("demo-token", new AccountPrefsImpl(context).getToken());

            panel = Robolectric.buildActivity(TestPanelActivity.class).setup().get();
            ((TextView) panel.findViewById(R.id.serverAddress)).setText("harbor server");
            panel.findViewById(R.id.save).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(other.baseUrl(), new AppPrefsImpl(context).getServerUrl());
        } finally {
            other.stop();
        }
    }
}
