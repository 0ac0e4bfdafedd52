/*
 * Starts EventRatingActivity for event 7 under Robolectric and checks the fragment's texts and
 * visible views. It then checks the mark and comment that the backend receives from the star or
 * NPS control, the refusal of a send with no mark, and the clearing of ButterKnife bindings.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.view.View;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.TestBase;
import com.elsanor.mobifitnessdemo.activity.EventRatingActivity;
import com.elsanor.mobifitnessdemo.domain.model.preferences.impl.FranchisePrefsImpl;
import com.elsanor.mobifitnessdemo.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventRatingFragmentTest extends TestBase {
    private ActivityController<EventRatingActivity> controller;
    private EventRatingFragment fragment;

    private void start() {
        // The event id 7 is the key that the tests later read back from server.ratings().
        controller = Robolectric.buildActivity(EventRatingActivity.class,
                EventRatingActivity.createIntent(context, 7)).setup();
        fragment = (EventRatingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.rating_container);
    }

    private void send() {
        controller.get().findViewById(R.id.rating_send).performClick();
        // Runs the tasks queued on the main thread, so work posted by the click is finished before
        // anything is asserted.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheRatingSystemTexts() {
        start();
        assertEquals(context.getString(R.string.rating_title), fragment.mTitleTextView.getText().toString());
        assertEquals("Bad", fragment.mLowestTextView.getText().toString());
        assertEquals("Excellent", fragment.mHighestTextView.getText().toString());
        assertEquals(View.VISIBLE, fragment.mStarsView.getVisibility());
        assertEquals(View.GONE, fragment.mNpsView.getVisibility());
    }

    @Test
    public void sendsTheStarMarkWithTheComment() {
        start();
        // Child 3 is the fourth star, which is sent as mark 4.
        fragment.mStarsView.getChildAt(3).performClick();
        fragment.mCommentEditText.setText("Great coach");
        send();
        BackendStub.Rating rating = server.ratings().get("7");
        assertEquals(4, rating.mark);
        assertEquals("Great coach", rating.comment);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void npsSystemSendsTheNumberTapped() {
        // This edits the server's settings and reloads them into FranchisePrefs before start().
        // The activity built next then shows the NPS row instead of the stars.
        server.settings().getAsJsonObject("franchise").getAsJsonObject("ratingSystem").addProperty("trainingType", "nps");
        new FranchisePrefsImpl(context).update(api().getFranchiseSettings().toBlocking().single());
        start();
        assertEquals(View.GONE, fragment.mStarsView.getVisibility());
        // In the NPS row, child 9 is sent as mark 9, so child indexes equal the marks.
        fragment.mNpsView.getChildAt(9).performClick();
        send();
        assertEquals(9, server.ratings().get("7").mark);
    }

    @Test
    public void refusesASendWithNoMark() {
        start();
        send();
        assertTrue(server.ratings().isEmpty());
        // The snackbar's text view is found through the window's decor view, by the support
        // library's id.
        TextView snackbar = controller.get().getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(context.getString(R.string.rating_no_mark), snackbar.getText().toString());
    }

    @Test
    public void bindingIsClearedWhenTheViewGoesAndOnceOnly() {
        start();
        View view = fragment.getView();
        // Destroying the activity nulls the bound view fields.
        controller.pause().stop().destroy();
        assertNull(fragment.mTitleTextView);
        // Rebinding to the kept view gives a fresh Unbinder. ButterKnife throws
        // IllegalStateException when unbind is called a second time.
        Unbinder unbinder = ButterKnife.bind(fragment, view);
        unbinder.unbind();
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
