package com.elsanor.mobifitnessdemo.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.elsanor.mobifitnessdemo.BuildConfig;
import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.application.Config;
import com.elsanor.mobifitnessdemo.mvp.presenter.AboutPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.AboutView;

public class AboutActivity extends BaseMvpActivity<AboutPresenter> implements AboutView {

    @Inject
    protected AboutPresenter mvpPresenter;
    @BindView(R.id.clubUrl)
    TextView mClubUrl;
    @BindView(R.id.appVersion)
    TextView mAppVersion;
    @BindView(R.id.copyrightFrame)
    View mCopyrightFrame;

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    public AboutPresenter getPresenter() {
        return this.mvpPresenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so it has to come first.
        super.onCreate(savedInstanceState, R.layout.activity_about, "about_app", true);
        // Fills the version template with VERSION_NAME from the build configuration.
        mAppVersion.setText(getString(R.string.app_version_template, BuildConfig.VERSION_NAME));
        if (Config.isMobifitnessCopyrightHidden()) {
            mCopyrightFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public String getActivityTitle() {
        String title = super.getActivityTitle();
        // The base title wins; the about-screen string is only a fallback when the base returns
        // null.
        if (title == null) {
            title = spellingResHelper.getString(R.string.activity_title_about);
        }
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();

        String url = franchisePrefs.getSiteUrl();
        // With no stored URL, the text keeps its layout default and no click listener is set.
        if (!TextUtils.isEmpty(url)) {
            mClubUrl.setText(Html.fromHtml("<u>" + url + "</u>"));
            mClubUrl.setOnClickListener(view -> openFranchiseSite());
        }
    }

    private void openFranchiseSite() {
        // The URL is read again on click rather than captured, and checked again, so an empty
        // value opens nothing.
        String clubSite = franchisePrefs.getSiteUrl();
        if (TextUtils.isEmpty(clubSite)) {
            return;
        }

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clubSite)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.webbrowser_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onPlatformClick() {
        showPlatformSite();
    }

    @OnTouch(R.id.mobilife_logo)
    public boolean onLogoTouch(MotionEvent event) {
        int action = event.getAction();
        // ACTION_DOWN starts the presenter timer, and any release, outside touch or cancel stops
        // it. Returning true consumes the event so the view keeps getting the rest of the gesture;
        // other actions return false.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getPresenter().startTimer();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_BUTTON_RELEASE:
                getPresenter().stopTimer();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void showTestPanel() {
        vibrate();
        startActivity(new Intent(this, TestPanelActivity.class));
    }

    @OnClick(R.id.mobifitnessLayout)
    public void showPlatformSite() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://platform-site.example")));
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // VibrationEffect exists only from API 26 (O). Older devices use the millisecond overload.
        // Both paths vibrate for 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }
}
