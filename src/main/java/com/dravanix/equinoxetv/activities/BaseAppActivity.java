package com.dravanix.equinoxetv.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.utils.Utils;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * Base of every screen: mActivity, the right-to-left setting, the status bar and the wait dialog.
 */
public class BaseAppActivity extends AppCompatActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (SessionManager.get().isRTLOn()) {
            Utils.RTLSupport(getWindow());
        }
    }

    /**
     * Colours the status bar with the app's dark primary colour.
     */
    public void setImmersionBarTheme() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public void showWaitDialog() {
        WaitDialog.show(this, getString(R.string.lblPleaseWait));
    }

    public void hideWaitDialog() {
        WaitDialog.dismiss(this);
    }
}
