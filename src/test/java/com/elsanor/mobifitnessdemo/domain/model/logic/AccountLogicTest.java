/*
 * Tests AccountLogic, built over the stored account prefs with this::api as its client. Points are
 * claimed by the reference number of a completed purchase. The first claim for a reference adds
 * points; claiming it again, or an unknown reference, fails with WRONG_ARGUMENTS. A weight
 * achievement adds more points, and with no token stored a claim fails as UNAUTHORIZED while the
 * server's total stays at zero.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.api.ApiErrorType;
import com.elsanor.mobifitnessdemo.api.ApiException;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.AccountPrefsImpl;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import rx.observers.TestSubscriber;

public class AccountLogicTest extends TestBase {

    private AccountLogic logic() {
        return new AccountLogic(new AccountPrefsImpl(context), this::api);
    }

    @Test
    public void pointsAddUpOnTheServerOncePerPurchase() {
        AccountLogic logic = logic();
        assertTrue(logic.isLoggedIn());
        // Debiting sku4 for club 1 gives the reference number that the following addPoints call
        // claims.
        String ref = api().debitSku("sku4", Collections.singletonMap("clubId", 1)).toBlocking().single().refNumber;
        AddPointsResponse purchase = logic.addPoints(ref, null).toBlocking().single();
        assertEquals(10, purchase.pointsAdded);
        for (String sent : Arrays.asList(ref, "unknown")) {
            TestSubscriber<AddPointsResponse> subscriber = new TestSubscriber<>();
            logic.addPoints(sent, null).subscribe(subscriber);
            // Each ApiException is read from the subscriber's error events, so the failure arrives
            // through onError rather than being thrown.
            assertEquals(ApiErrorType.WRONG_ARGUMENTS, ((ApiException) subscriber.getOnErrorEvents().get(0)).errorType);
        }
        AddPointsResponse weight = logic.sendWeightAchievement().toBlocking().single();
        assertEquals("Weight logged: +5 points", weight.achievementText);
        // 10 points from the purchase plus 5 from the weight achievement make 15.
        assertEquals(15, weight.mAccountSettings.points);
    }

    @Test
    public void signedOutAddsNothing() {
        // The token is cleared before the logic is built, so isLoggedIn reads false.
        new AccountPrefsImpl(context).setToken(null);
        AccountLogic logic = logic();
        assertFalse(logic.isLoggedIn());
        TestSubscriber<AddPointsResponse> subscriber = new TestSubscriber<>();
        logic.addPoints("ref1", null).subscribe(subscriber);
        ApiException error = (ApiException) subscriber.getOnErrorEvents().get(0);
        assertEquals(ApiErrorType.UNAUTHORIZED, error.errorType);
        assertEquals(0, server.points());
    }
}
