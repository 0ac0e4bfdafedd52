/*
 * Drives the debt screen against the stub's seeded deposits and debts. With debt replenishment on,
 * the list is a summary row followed by each deposit and its debts. Marking a debt adds its cost
 * only while that deposit's balance covers the marked total, and the summary's action pays the
 * marked set. With it off, the list shows only plain debt rows, each with its own purchase button.
 * Other tests cover refresh, the empty replenish amount, the error state and finishing once no
 * debt is left.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.database.PurchaseDetails;
import com.elsanor.mobifitnessdemo.dialogs.ReplenishmentDialogFragment;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DebtManagementActivityTest extends TestBase {
    private DebtManagementActivity activity;
    private RecyclerView list;

    /** Seed data: d1 (1000) owes 300, 200, 900; d2 (50) owes 100. Club 1 lets the balance pay debts. */
    private void open(boolean debtReplenishment) {
        // The boolean selects club 1 with both flags on or club 2 with both off, and that choice
        // decides which list the activity builds.
        new ClubPrefsImpl(context).save(debtReplenishment ? 1 : 2, debtReplenishment, debtReplenishment);
        activity = Robolectric.buildActivity(DebtManagementActivity.class,
                DebtManagementActivity.createIntent(context)).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        relayout();
    }

    private void relayout() {
        // Idling first lets posted presenter results reach the adapter; the tall 1000 by 5000
        // layout then gives every row a bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    private View view(int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 means the row's own item view rather than a child view.
        return id == 0 ? row : row.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) view(position, id)).getText().toString();
    }

    private void click(int position, int id) {
        view(position, id).performClick();
        relayout();
    }

    private String money(float sum) {
        // Uses the activity's own money formatter, so the expected strings match what the rows
        // show whatever the currency format.
        return activity.moneyFormat.format(sum, false);
    }

    private String snackbar() {
        return ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate a String key and its value.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void listsDepositsAndTheirDebtsUnderTheSummary() {
        open(true);
        // 7 rows are the summary, d1, its three debts, d2 and its one debt.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(money(0), text(0, R.id.debtSize));
        // Nothing is marked yet, so the sum is zero and paying is disabled.
        assertFalse(view(0, R.id.action).isEnabled());
        assertEquals("Main deposit", text(1, R.id.title));
        assertEquals(money(1000), text(1, R.id.balance));
        assertEquals("Personal training", text(2, R.id.title));
        assertEquals(money(300), text(2, R.id.cost));
        assertEquals("10 February, 10:00", text(2, R.id.time));
        assertEquals("Bonus", text(5, R.id.title));
        assertEquals(View.VISIBLE, view(6, R.id.shadow).getVisibility());
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        assertTrue(swipe.isEnabled());
        // Refreshing is set by hand and loadData is called directly, to check that a finished load
        // clears the spinner.
        swipe.setRefreshing(true);
        activity.getPresenter().loadData();
        relayout();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void markingDebtsSumsThemAndEnablesPay() {
        open(true);
        int disabledColor = ((TextView) view(0, R.id.action)).getCurrentTextColor();
        // Whole-row clicks toggle debts: 300 + 200 = 500 fits in d1's 1000, but adding 900 would
        // need 1400.
        click(2, 0);
        click(3, 0);
        click(4, 0); // 900 more on d1's 1000: stays unmarked
        click(6, R.id.shadow); // 100 on a 50 balance: stays unmarked
        assertEquals(money(500), text(0, R.id.debtSize));
        assertTrue(view(0, R.id.action).isEnabled());
        // Enabling also changes the action's text color, not just its enabled flag.
        assertNotEquals(disabledColor, ((TextView) view(0, R.id.action)).getCurrentTextColor());
        assertTrue(((CheckBox) view(3, R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) view(4, R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) view(6, R.id.checkbox)).isChecked());
    }

    @Test
    public void payingMarkedDebtsLowersTheBalance() {
        open(true);
        click(2, 0);
        click(3, 0);
        click(0, R.id.action);
        // 1000 − (300 + 200) = 500 on the stub.
        assertEquals(500, server.depositBalance("d1"), 0.001);
        // History entries 1 and 2 hold the two payments, with Towel rent logged as a negative
        // cost.
        assertEquals("Towel rent -200.0", server.history("d1").get(1).get("title").getAsString() + " "
                + server.history("d1").get(1).get("cost").getAsDouble());
        assertEquals("Personal training", server.history("d1").get(2).get("title").getAsString());
        assertEquals(activity.getString(R.string.debit_for_debts_success_message), snackbar());
        // The two paid debts leave the list: 7 − 2 = 5 rows.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(money(500), text(1, R.id.balance));
    }

    @Test
    public void aDebtTheBalanceCannotCoverShowsWhatIsMissing() {
        open(false);
        // With replenishment off, row 3 is d2's debt of 100 against a balance of 50, so the toast
        // names the missing 100 − 50 = 50.
        click(3, R.id.purchase);
        assertEquals(activity.getString(R.string.debit_no_money_for_debt_message, money(50)),
                ShadowToast.getTextOfLatestToast());
        // All four debts are still on the server.
        assertEquals(4, server.debts().size());
    }

    @Test
    public void withoutDebtReplenishmentOnlySimpleDebtRows() {
        open(false);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Personal training", text(0, R.id.title));
        // Simple rows have no checkbox or shadow views at all.
        assertNull(view(0, R.id.checkbox));
        assertNull(view(3, R.id.shadow));
    }

    @Test
    public void anEmptyReplenishAmountIsRefused() {
        open(true);
        click(1, R.id.replenish);
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof ReplenishmentDialogFragment);
        ((AlertDialog) ((ReplenishmentDialogFragment) dialog).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the presenter's refusal reach the snackbar before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.purchase_snackbar_failure) + "\n"
                + activity.getString(R.string.purchase_snackbar_failure_description), snackbar());
        assertEquals(1000, server.depositBalance("d1"), 0.001);
    }

    @Test
    public void aServerErrorShowsTheErrorViewOnlyBeforeAnyData() {
        AccountPrefsImpl account = new AccountPrefsImpl(context);
        // An unknown token makes the first load fail, so the error view takes the list's place.
        account.setToken("unknown");
        open(true);
        assertTrue(activity.findViewById(R.id.stateErrorText).isShown());
        assertFalse(list.isShown());
        account.setToken("demo-token");
        // The retry with a valid token loads the data; the reload that fails afterwards must keep
        // the list instead of showing the error view.
        activity.findViewById(R.id.stateRetry).performClick();
        account.setToken("unknown");
        activity.getPresenter().loadData();
        relayout();
        assertTrue(list.isShown());
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void payingTheLastDebtFinishesWithResultOk() {
        ApiService api = api();
        // Before the screen opens, a 1000 replenishment is paid and three debts are paid through
        // the API, leaving one debt.
        PurchaseDetails purchase = api.replenishDeposit("d1", body("sum", 1000f, "clubId", 1L)).toBlocking().single();
        // The stub's next payment succeeds only when this is set.
        server.setNextPaymentSucceeds(true);
        api.payPurchase(purchase.getId()).toBlocking().single();
        api.payDebts(body("depositId", "d1", "debtIds", asList("debt1", "debt2", "debt4"))).toBlocking().single();
        open(false);
        // Paying the only remaining row empties the list, and the activity then finishes with
        // RESULT_OK.
        click(0, R.id.purchase);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
