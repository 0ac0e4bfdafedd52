package com.elsanor.mobifitnessdemo.activity.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.activity.DepositDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileActivityTest extends TestBase {
    @Test
    public void listsDepositsAndOpensOne() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(context)).setup().get();
        ViewGroup deposits = activity.findViewById(R.id.deposits);
        assertEquals(2, deposits.getChildCount());
        TextView balance = deposits.getChildAt(1).findViewById(android.R.id.text2);
        assertEquals(activity.moneyFormat.format(50f, false), balance.getText().toString());
        deposits.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d2", next.getStringExtra("EXTRA_ID"));
        assertTrue(next.getBooleanExtra("bonusDeposit", false));
    }
}
