/*
 * Builds the settings screen from SessionManager's stored values. Each switch starts from its
 * stored choice and writes back through its setter as soon as it is toggled, with no separate save
 * step. The account entry picks its target screen when tapped and its label in onResume, so both
 * follow the login state after the user returns from another screen.
 */
package com.dravanix.equinoxetv.activities;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.managers.Screens;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.utils.Utils;

/**
 * The switches the app reads (fullscreen, right-to-left, notifications), the login or change
 * password entry, sharing the app and its version.
 */
public class SettingsActivity extends BaseAppActivity {

    /**
     * Kept as a field because onResume relabels it, and onCreate assigns it before the first
     * onResume runs.
     */
    private TextView txtAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setImmersionBarTheme();
        setTitle(R.string.lblSettings);
        // Fetched once and captured by every listener below; it is null if App has not called
        // init.
        SessionManager session = SessionManager.get();

        CompoundButton swFullscreen = findViewById(R.id.swFullscreen);
        swFullscreen.setChecked(session.isFullscreenOn());
        swFullscreen.setOnCheckedChangeListener((button, on) -> session.setFullscreen(on));

        CompoundButton swRTL = findViewById(R.id.swRTL);
        swRTL.setChecked(session.isRTLOn());
        swRTL.setOnCheckedChangeListener((button, on) -> session.setRTL(on));

        CompoundButton swNotification = findViewById(R.id.swNotification);
        swNotification.setChecked(session.isNotificationOn());
        swNotification.setOnCheckedChangeListener((button, on) -> session.setOnOffNotification(on));

        txtAccount = findViewById(R.id.txtAccount);
        // The target is chosen on each tap, not when the listener is set, so a login finished in
        // between opens change password.
        txtAccount.setOnClickListener(v -> Screens.showCustomScreen(mActivity,
                session.isLogin() ? ChangePasswordActivity.class : LoginActivity.class));

        findViewById(R.id.txtShare).setOnClickListener(v -> Utils.shareApp(mActivity));

        TextView txtVersion = findViewById(R.id.txtVersion);
        txtVersion.setText(getString(R.string.lblVersion) + " " + Utils.getAppVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from login, the entry turns into change password.
        txtAccount.setText(SessionManager.get().isLogin() ? R.string.lblChangePassword : R.string.lblLogin);
    }
}
