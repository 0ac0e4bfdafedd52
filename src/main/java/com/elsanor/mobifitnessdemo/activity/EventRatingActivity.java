/*
 * Shows the rating form for one event. The event id travels in the intent and goes to an
 * EventRatingFragment, which is placed in the container on first creation. The send button asks
 * whichever fragment is in that container to send.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.fragment.EventRatingFragment;

/** Hosts EventRatingFragment for one event; its send button sends the rating. */
public class EventRatingActivity extends MobifitnessActivity {
    private static final String EVENT_ID = "eventId";

    public static Intent createIntent(Context context, long eventId) {
        return new Intent(context, EventRatingActivity.class).putExtra(EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_rating);
        if (savedInstanceState == null) {
            // After a recreation the fragment manager restores the fragment, so adding it again
            // would stack a second one. commitNow puts it in place before the click listener is
            // set. An intent without the id gives 0.
            getSupportFragmentManager().beginTransaction().add(R.id.rating_container,
                    EventRatingFragment.newInstance(getIntent().getLongExtra(EVENT_ID, 0))).commitNow();
        }
        findViewById(R.id.rating_send).setOnClickListener(v -> ((EventRatingFragment)
                getSupportFragmentManager().findFragmentById(R.id.rating_container)).send());
    }
}
