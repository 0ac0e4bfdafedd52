/*
 * Tests the deposit history screen. It covers the header with the balance and replenish action,
 * dated rows colored by sign, paging as the list scrolls, a retry footer after a failed page, and
 * a replenishment paid through the payment dialog. Unlike in TestBase, main-thread work here runs
 * on the looper, so each step idles it so that answers arrive and frames lay the list out. The
 * dialogs are found by fragment type because they are added to the activity's fragment manager.
 */
package com.elsanor.mobifitnessdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.dialogs.PaymoFragmentDialog;
import com.elsanor.mobifitnessdemo.dialogs.ReplenishmentDialogFragment;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;
import com.elsanor.mobifitnessdemo.utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

public class DepositDetailsActivityTest extends TestBase {
    private DepositDetailsActivity activity;
    private RecyclerView list;

    /**
     * Answers reach the main thread on a later turn of its loop, as in the app: the adapter asks
     * for the next page while binding, when it may not be notified yet.
     */
    @Before
    public void setUp() {
        // Removing TestBase's hook and the cached scheduler gives mainThread() back its
        // looper-backed default.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        // Club 1 with both replenishment flags on, which the header row needs.
        new ClubPrefsImpl(context).save(1, true, true);
    }

    private void open(String id, boolean bonus) {
        activity = Robolectric.buildActivity(DepositDetailsActivity.class,
                DepositDetailsActivity.createIntent(context, id, false, bonus)).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        layout();
    }

    /** Runs posted answers and the next frames, which lay the list out (about 4 rows fit). */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void scrollToEnd() {
        // Scrolling to the last position, the footer, makes the adapter ask for the next page
        // while it binds.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout();
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String money(float sum) {
        return activity.moneyFormat.format(sum, false);
    }

    @Test
    public void showsHeaderAndRows() {
        open("d1", false);
        assertEquals(money(1000), text(row(0), R.id.debtSize));
        assertEquals("Main deposit", text(row(0), R.id.debtDescription));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.action).getVisibility());
        assertEquals("18 February 2020", text(row(1), R.id.dateTime));
        // Debits show "- " plus the amount in the warning color, and credits show "+ " in the
        // positive color.
        TextView sauna = row(2).findViewById(R.id.cost), replenishment = row(4).findViewById(R.id.cost);
        assertEquals("Sauna", text(row(2), R.id.title));
        assertEquals("- " + money(150), sauna.getText().toString());
        assertEquals(Prefs.getColorSettings().getWarningColor(), sauna.getCurrentTextColor());
        assertEquals("+ " + money(500), replenishment.getText().toString());
        assertEquals(Prefs.getColorSettings().getPositiveColor(), replenishment.getCurrentTextColor());
    }

    @Test
    public void hidesActionWithoutPayments() {
        server.settings().getAsJsonObject("operations").addProperty("payments", false);
        // A settings change on the server must be reloaded into FranchisePrefs before the screen
        // opens.
        new FranchisePrefsImpl(context).update(api().getFranchiseSettings().toBlocking().single());
        open("d1", false);
        assertEquals(View.GONE, row(0).findViewById(R.id.action).getVisibility());
    }

    @Test
    public void bonusDepositHasItsTitleAndNoHeader() {
        open("d2", true);
        assertEquals(activity.getString(R.string.bonus_deposit_details_title), activity.getTitle());
        assertEquals(1, list.getAdapter().getItemCount()); // no history: the footer, no header
    }

    @Test
    public void noHeaderWhenReplenishmentIsOff() {
        new ClubPrefsImpl(context).save(1, false, false);
        open("d1", false);
        // Without the header, the first row is already the first date row.
        assertEquals("18 February 2020", text(row(0), R.id.dateTime));
    }

    @Test
    public void loadsPagesWhenScrolledToTheEnd() {
        open("d1", false);
        // The header, a first page of 10 and the footer; each scroll adds up to 10 more until the
        // stub's 25 entries run out.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        scrollToEnd();
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());
        scrollToEnd();
        scrollToEnd();
        assertEquals(1 + 25 + 1, list.getAdapter().getItemCount());
        // Position 26 is the footer after 25 entries, and a completed load hides both its progress
        // and its retry.
        View footer = row(26);
        assertEquals(View.GONE, footer.findViewById(R.id.footerProgress).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.footerRetry).getVisibility());
    }

    @Test
    public void failedPageShowsRetryThatLoadsIt() {
        open("d1", false);
        int count = list.getAdapter().getItemCount();
        // A null token makes the next page request fail.
        new AccountPrefsImpl(context).setToken(null);
        scrollToEnd();
        assertEquals(2, activity.getPresenter().getLoadingState());
        // count − 1 is still the footer, because the failed page added no rows.
        View retry = row(count - 1).findViewById(R.id.footerRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        new AccountPrefsImpl(context).setToken("demo-token");
        retry.performClick();
        layout();
        // The retry loads the missing page now that the token is valid again.
        assertTrue(list.getAdapter().getItemCount() > count);
    }

    private void replenish(String sum) {
        open("d1", false);
        row(0).findViewById(R.id.action).performClick();
        layout();
        AlertDialog prompt = (AlertDialog) find(ReplenishmentDialogFragment.class).getDialog();
        ((TextView) ((ViewGroup) prompt.findViewById(R.id.custom)).getChildAt(0)).setText(sum);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        layout();
        // Pressing pay in the payment dialog sends the payment, and the stub decides whether it
        // succeeds.
        find(PaymoFragmentDialog.class).getView().findViewById(R.id.paymoPay).performClick();
        layout();
    }

    @Test
    public void paidReplenishmentRaisesTheBalance() {
        // Payments fail unless this is set, which the unpaid test relies on by leaving it unset.
        server.setNextPaymentSucceeds(true);
        replenish("300");
        // Extra looper time lets the work that follows the payment finish before the balance is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout();
        assertEquals(1300, server.depositBalance("d1"), 0.001);
        // 1000 + 300 = 1300, both on the stub and in the header.
        assertEquals(money(1300), text(row(0), R.id.debtSize));
    }

    @Test
    public void unpaidReplenishmentShowsFailure() {
        replenish("300");
        String snackbar = ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
        assertTrue(snackbar.startsWith(activity.getString(R.string.purchase_snackbar_failure)));
        // d1 keeps its seeded 1000.
        assertEquals(1000, server.depositBalance("d1"), 0.001);
    }

    private <T extends Fragment> T find(Class<T> type) {
        // Returns the first fragment of the given type; if there is none it throws AssertionError,
        // which fails the test with the type's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
