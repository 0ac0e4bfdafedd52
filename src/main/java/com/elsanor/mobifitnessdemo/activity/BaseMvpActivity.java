package com.elsanor.mobifitnessdemo.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.MenuItem;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.domain.model.entity.ScreenInfo;
import com.elsanor.mobifitnessdemo.mvp.MvpView;
import com.elsanor.mobifitnessdemo.mvp.Presenter;

import butterknife.ButterKnife;

/**
 * A screen with a presenter: attached in onResume (then loadDataOnResume runs), detached in
 * onPause. Subclasses call onCreate(Bundle, layout, screenName, topLevel) from onCreate(Bundle).
 */
public abstract class BaseMvpActivity<P extends Presenter> extends MobifitnessActivity implements MvpView {
    private String screenName;

    public abstract P getPresenter();

    /** Child screens (topLevel false) get up navigation, which finishes them. */
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layout, String screenName, boolean topLevel) {
        // The base onCreate runs first, before this screen's layout and title. The title is read
        // from franchisePrefs, which the base class provides.
        super.onCreate(savedInstanceState);
        this.screenName = screenName;
        setContentView(layout);
        // This must follow setContentView, because binding looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        String title = getActivityTitle();
        // When the settings give no title, the screen keeps its default title.
        if (title != null) {
            setTitle(title);
        }
        if (!topLevel) {
            // A tap on the up arrow arrives as android.R.id.home in onOptionsItemSelected, which
            // finishes the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The title the franchise settings give this screen, or null. */
    public String getActivityTitle() {
        ScreenInfo info = franchisePrefs.getScreenInfo(screenName);
        return info != null ? info.getTitle() : null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Presenter is used raw here, so attach(this) is an unchecked call.
     */
    @SuppressWarnings("unchecked")
    protected void attachToPresenter() {
        getPresenter().attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is attached first, so loads started by loadDataOnResume find this view
        // attached.
        attachToPresenter();
        loadDataOnResume();
    }

    @Override
    protected void onPause() {
        // This is the reverse of onResume: detach first, then the base pause.
        getPresenter().detach();
        super.onPause();
    }

    /** Runs on every resume, once the presenter is attached. */
    public void loadDataOnResume() {
    }

    /** The intent's extras, or an empty bundle. */
    public Bundle getIntentExtras() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    @Override
    public MobifitnessActivity mvpActivity() {
        return this;
    }

    @Override
    public void onError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void onReplenishBalanceSuccess() {
        showSnackbar(R.string.purchase_snackbar_success);
    }
}
