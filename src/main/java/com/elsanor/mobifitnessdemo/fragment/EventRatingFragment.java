/*
 * Builds its view from fragment_event_rating, binds the fields with ButterKnife, and picks between
 * the stars and NPS widgets from franchisePrefs' rating system. send reads the mark from whichever
 * widget is visible and passes it, with the event id from the arguments and the comment, to
 * EventRatingPresenter. When the presenter reports success through onRatingSent, the host activity
 * finishes with RESULT_OK.
 */
package com.elsanor.mobifitnessdemo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.activity.BaseMvpFragment;
import com.elsanor.mobifitnessdemo.api.models.RatingSystem;
import com.elsanor.mobifitnessdemo.mvp.presenter.EventRatingPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.EventRatingView;
import com.elsanor.mobifitnessdemo.views.RateNpsView;
import com.elsanor.mobifitnessdemo.views.StarsLargeView;

import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Rates one event: stars when the franchise's rating system is "stars", else the 0..10 NPS row,
 * with its lowest and highest mark texts and a comment. The host calls send().
 */
public class EventRatingFragment extends BaseMvpFragment<EventRatingPresenter> implements EventRatingView {
    private static final String EVENT_ID = "eventId";
    @Inject
    EventRatingPresenter mvpPresenter;
    // Set by EventRatingFragment_ViewBinding.
    View mLogo;
    TextView mTitleTextView;
    TextView mLowestTextView;
    TextView mHighestTextView;
    StarsLargeView mStarsView;
    RateNpsView mNpsView;
    EditText mCommentEditText;
    List<View> spaceViews;
    /**
     * Kept from bind so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    public static EventRatingFragment newInstance(long eventId) {
        Bundle args = new Bundle();
        args.putLong(EVENT_ID, eventId);
        EventRatingFragment fragment = new EventRatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_rating, container, false);
        unbinder = ButterKnife.bind(this, view);
        RatingSystem ratingSystem = franchisePrefs.getRatingSystem();
        // The constant comes first in equals, so a null training type falls to NPS instead of
        // throwing.
        boolean stars = "stars".equals(ratingSystem.getTrainingType());
        mTitleTextView.setText(R.string.rating_title);
        mLowestTextView.setText(ratingSystem.getNpsText0());
        mHighestTextView.setText(ratingSystem.getNpsText10());
        // Exactly one of the two widgets is visible, and send relies on this to choose where to
        // read the mark.
        mStarsView.setVisibility(stars ? View.VISIBLE : View.GONE);
        mNpsView.setVisibility(stars ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, so send must not be called after the view is
        // destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public EventRatingPresenter getPresenter() {
        return mvpPresenter;
    }

    /** Sends the chosen mark and the comment; with no mark chosen it says so instead. */
    public void send() {
        int mark = (mStarsView.getVisibility() == View.VISIBLE ? mStarsView : mNpsView).getMark();
        // A mark below 0 means none was chosen. For example, a getMark() of -1 shows
        // rating_no_mark and sends nothing.
        if (mark < 0) {
            showSnackbar(R.string.rating_no_mark);
        } else {
            mvpPresenter.sendRating(getArguments().getLong(EVENT_ID), mark, mCommentEditText.getText().toString());
        }
    }

    @Override
    public void onRatingSent() {
        // Finishing with RESULT_OK tells the activity's opener that the rating went through.
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
