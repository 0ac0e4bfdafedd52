/*
 * Drives the shop screen end to end and provides static helpers that the SKU picker test reuses. A
 * @Before hook replaces RxJava's io scheduler so each request is posted to the main looper after
 * answerDelay, which lets a test see the loading state first and then run the clock with later().
 * A purchase goes row tap, details, purchase button, then either a confirm AlertDialog for a
 * deposit debit or the DialogFragment tagged "PaymoFragmentDialog". Outcomes are checked on the
 * server's balances and purchases and in snackbar and toast texts.
 */
package com.elsanor.mobifitnessdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.database.Sku;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.ClubPrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormatImpl;
import com.elsanor.mobifitnessdemo.fragment.NomenclatureListMasterFragment;
import com.elsanor.mobifitnessdemo.fragment.SkuDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

public class ShopActivityTest extends TestBase {
    private ShopActivity activity;

    static void idle() {
        // Runs only the tasks already due; requests posted with a nonzero answerDelay stay queued
        // until later() moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the shown TextViews under view with that id (any id: 0), joined by "|". */
    static String texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return String.join("|", out);
    }

    private static void collect(View view, int id, List<String> out) {
        // Subtrees that are invisible or gone are skipped whole, so hidden labels never reach the
        // joined text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped as well, and id 0 serves as a wildcard that matches every
        // TextView.
        if (view instanceof TextView && (id == 0 || view.getId() == id) && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The rows of the list, laid out. */
    static List<View> rows(ViewGroup list) {
        // The list creates its child rows only during layout, so it is measured and laid out on a
        // 1000x5000 area, tall enough for every row, before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static View row(ViewGroup list, String title) {
        // The first row whose title_view text equals the title wins; if none matches, the test
        // fails with the title in the message.
        for (View row : rows(list)) if (texts(row, R.id.title_view).equals(title)) return row;
        throw new AssertionError("No row " + title);
    }

    static String price(float sum, boolean showFree) {
        Context c = RuntimeEnvironment.getApplication();
        // Builds the formatter the way the app does, taking the currency from saved franchise
        // settings. For example, price(150, true) is exactly the string the Towel row shows.
        return new MoneyFormatImpl(new FranchisePrefsImpl(c)::getCurrency, c).format(sum, showFree);
    }

    /** How late (ms) the server's answers arrive; later() lets that time pass. */
    private long answerDelay;

    /** Requests run when the main looper idles, after the loading dialog is shown, as on a device. */
    @Before
    public void postRequests() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each io request becomes a main-looper task delayed by the answerDelay in force when it
        // is scheduled. That is why setting the delay before confirmDialog holds back only the
        // debit and the requests that follow it.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.from(request -> main.postDelayed(request, answerDelay)));
    }

    private void later() {
        // Advances the looper clock by one answerDelay, which runs a delayed answer and anything
        // that answer posts within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(answerDelay));
    }

    private void open(boolean replenishment) {
        // Saved before the activity is built, so the first load already sees club 1 and the
        // replenishment choice.
        new ClubPrefsImpl(context).save(1, replenishment, false);
        activity = Robolectric.buildActivity(ShopActivity.class, ShopActivity.createIntent(context)).setup().get();
        idle();
    }

    private void buy(String title) {
        // Each step idles so that the details fragment and its purchase button exist before the
        // next click.
        row(activity.findViewById(R.id.sku_list_view), title).performClick();
        idle();
        activity.findViewById(R.id.sku_purchase_button).performClick();
        idle();
    }

    private String confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the positive click, because the click dismisses the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    private void payInGateway() {
        // Looked up by tag, so it is null if the flow never reached the gateway, and the next line
        // then fails.
        DialogFragment paymo = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymoFragmentDialog");
        paymo.getDialog().findViewById(R.id.paymoPay).performClick();
        idle();
    }

    private String snackbars() {
        // Searches the whole decor view because the snackbar sits outside the activity content;
        // returns "" when none is shown.
        return texts(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    @Test
    public void listShowsSkusWithPricesAndFree() {
        open(true);
        List<String> rows = new ArrayList<>();
        for (View row : rows(activity.findViewById(R.id.sku_list_view))) rows.add(texts(row, 0));
        assertEquals(Arrays.asList("Memberships", "Month card|" + price(3000, true), "Guest visit|Free",
                "Services", "Personal training", "Towel|" + price(150, true), "", "Locker|" + price(50, true)), rows);
    }

    @Test
    public void emptyListShowsEmptyText() {
        server.clearNomenclatures();
        open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sku_list_empty_text).getVisibility());
    }

    @Test
    public void detailsHideLabelsOfEmptyTexts() {
        open(true);
        row(activity.findViewById(R.id.sku_list_view), "Towel").performClick();
        idle();
        assertEquals("Towel|Cost: " + price(150, true) + "|Buy", texts(activity.findViewById(R.id.fragment_container), 0));
    }

    @Test
    public void enoughBalanceConfirmsAndDebits() {
        open(true);
        buy("Towel");
        // Set only after buy(), so the list and details loaded at once but the debit started by
        // the dialog is delayed.
        answerDelay = 1000; // longer than a snackbar's animation, which lets the clock run on
        assertEquals("Debit " + price(150, false) + " from your deposit?", confirmDialog());
        // The first later() delivers the debit: deposit d1 drops from 1000 to 850 for the 150
        // Towel price, sku4 is recorded and the list fragment is back.
        later();
        assertEquals(850, server.depositBalance("d1"), 0.001);
        assertEquals(Collections.singletonList("sku4"), server.purchases());
        assertEquals(activity.getString(R.string.debit_snackbar_success), snackbars());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NomenclatureListMasterFragment);
        // The second later() delivers the points request that follows the debit, and its snackbar
        // replaces the debit one.
        later();
        assertEquals(activity.getString(R.string.points_added_snackbar, 10, 10), snackbars());
    }

    @Test
    public void shortBalanceAsksToReplenishAndUnpaidPaymentFails() {
        open(true);
        buy("Month card");
        // Month card costs 3000 against a 1000 balance, so the dialog names the 2000 shortfall.
        assertTrue(confirmDialog().contains(price(2000, false)));
        // Paid without setNextPaymentSucceeds(true), so the payment fails: the error toast shows,
        // and neither the balance nor the purchases change.
        payInGateway();
        assertEquals(activity.getString(R.string.debit_for_sku_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1000, server.depositBalance("d1"), 0.001);
        assertEquals(0, server.purchases().size());
    }

    @Test
    public void replenishmentOffPaysThroughGateway() {
        // With replenishment off, no confirm dialog appears; buying goes straight to the gateway,
        // and the deposit stays at 1000.
        open(false);
        buy("Towel");
        server.setNextPaymentSucceeds(true);
        payInGateway();
        assertEquals(Collections.singletonList("sku4"), server.purchases());
        assertEquals(1000, server.depositBalance("d1"), 0.001);
        assertEquals(activity.getString(R.string.points_added_snackbar, 10, 10), snackbars());
    }

    @Test
    public void commitOnlyFinishesWithoutMessage() {
        open(true);
        // Takes the first SKU of the first nomenclature straight from the API. newInstance is then
        // called with true as its last flag, the mode in which purchase only returns to the list.
        Sku sku = api().getNomenclatures(1).toBlocking().single().get(0).getSkuList().get(0);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SkuDetailsFragment.newInstance(sku, 1, true)).addToBackStack(null).commit();
        idle();
        activity.findViewById(R.id.sku_purchase_button).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NomenclatureListMasterFragment);
        assertEquals("", snackbars());
        assertEquals(0, server.purchases().size());
    }

    @Test
    public void numberFormatErrorShownAsExternalError() {
        open(true);
        row(activity.findViewById(R.id.sku_list_view), "Towel").performClick();
        idle();
        ((SkuDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onError(new NumberFormatException("For input string: x"));
        idle();
        assertEquals("EXTERNAL_ERROR", snackbars());
    }
}
