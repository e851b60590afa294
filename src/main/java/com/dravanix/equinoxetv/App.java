package com.dravanix.equinoxetv;

import android.app.Application;

import com.dravanix.equinoxetv.managers.SessionManager;
import com.kongzue.dialogx.DialogX;

/**
 * Sets up the session store and the dialogs before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SessionManager.init(this);
        DialogX.init(this);
    }
}
