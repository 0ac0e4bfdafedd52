package com.elsanor.mobifitnessdemo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.elsanor.mobifitnessdemo.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.HttpUrl;

/** Hidden panel (hold the About logo): sets the server address and the customer token. */
public class TestPanelActivity extends MobifitnessActivity {
    @BindView(R.id.serverAddress)
    EditText serverAddress;
    @BindView(R.id.token)
    EditText token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_panel);
        ButterKnife.bind(this);
        setTitle(R.string.test_panel_title);
        serverAddress.setText(appPrefs.getServerUrl());
        token.setText(accountPrefs.getToken());
    }

    /**
     * An empty field, or an address that is not an http(s) URL, keeps its stored value; the address
     * gets the "/" the server client needs.
     */
    @OnClick(R.id.save)
    void onSave() {
        // The text is trimmed so surrounding spaces neither fail the URL parse nor get stored.
        String url = serverAddress.getText().toString().trim();
        String tokenText = token.getText().toString().trim();
        if (HttpUrl.parse(url) != null) {
            appPrefs.setServerUrl(url.endsWith("/") ? url : url + "/");
        }
        if (!TextUtils.isEmpty(tokenText)) {
            accountPrefs.setToken(tokenText);
        }
        // The panel closes even when neither value was stored.
        finish();
    }
}
