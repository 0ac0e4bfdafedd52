/*
 * Turns every user message into one string and shows it in a long snackbar. A titled message
 * becomes the title, a line break, then the text. The resource overloads resolve their strings
 * first. The points message formats the points added and the account's points, and on a status
 * change appends a second line naming the status.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity;

/**
 * The app's activity: the snackbars that MvpView asks for are shown here (on android.R.id.content),
 * so fragments reach them through their host.
 */
public abstract class MobifitnessActivity extends BaseActivity {

    public void showSnackbar(@StringRes int text) {
        snackbar(getString(text));
    }

    public void showSnackbar(String title, String text) {
        snackbar(title + "\n" + text);
    }

    public void showSnackbarWithDescription(@StringRes int title, @StringRes int description) {
        showSnackbar(getString(title), getString(description));
    }

    public void showSnackbarWithDescription(String title, String description) {
        showSnackbar(title, description);
    }

    public void showSnackbarOnPointsAdded(AddPointsResponse.AccountSettings accountSettings,
                                          int pointsAdded, boolean reachedNewStatus) {
        // The arguments fill the string's placeholders in order: pointsAdded first, then
        // accountSettings.points. For example, 50 and 1200 fill the first and second.
        String text = getString(R.string.points_added_snackbar, pointsAdded, accountSettings.points);
        if (reachedNewStatus) {
            text += "\n" + getString(R.string.new_status_snackbar, accountSettings.status);
        }
        snackbar(text);
    }

    /** Shows the error's message (a general one when it has none). */
    public void showError(Throwable throwable) {
        String message = throwable.getMessage();
        // A throwable whose message is null falls back to the state_error string. An empty message
        // is shown as it is.
        snackbar(message != null ? message : getString(R.string.state_error));
    }

    private void snackbar(String text) {
        // android.R.id.content is the root of every activity's content, so this works whatever
        // layout the screen sets.
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }
}
