/*
 * Builds the profile screen against the test server and checks its two ways out. The deposits
 * container has one child per deposit, and each child's text2 shows the balance formatted by the
 * activity's own moneyFormat. Tapping a deposit starts DepositDetailsActivity with its id and
 * bonus flag as extras. The debts row is visible for this data and opens DebtManagementActivity.
 */
package com.elsanor.mobifitnessdemo.activity.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.activity.DebtManagementActivity;
import com.elsanor.mobifitnessdemo.activity.DepositDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileActivityTest extends TestBase {
    private ProfileActivity open() {
        return Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntent(context)).setup().get();
    }

    @Test
    public void listsDepositsAndOpensOne() {
        ProfileActivity activity = open();
        ViewGroup deposits = activity.findViewById(R.id.deposits);
        assertEquals(2, deposits.getChildCount());
        // Expected balances in child order: the first deposit 1000, the second 50.
        float[] balances = {1000f, 50f};
        for (int i = 0; i < 2; i++) {
            TextView balance = deposits.getChildAt(i).findViewById(android.R.id.text2);
            assertEquals(activity.moneyFormat.format(balances[i], false), balance.getText().toString());
        }
        deposits.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The second child is deposit d2; its bonus flag must arrive as true, since the default
        // passed here is false.
        assertEquals("d2", next.getStringExtra("EXTRA_ID"));
        assertTrue(next.getBooleanExtra("bonusDeposit", false));
    }

    @Test
    public void debtsRowOpensDebtManagement() {
        ProfileActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.debts).getVisibility());
        activity.findViewById(R.id.debts).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebtManagementActivity.class.getName(), next.getComponent().getClassName());
    }
}
