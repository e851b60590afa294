// Stand-in for the OneSignal push SDK (com.onesignal): only the members this app calls. It reaches
// no push service; as this device's push-token source it gives the device a token on its first
// start and keeps it in SharedPreferences.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

    public enum LOG_LEVEL {NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE}

    private static final String PREFS = "OneSignalStandIn";
    private static final String PUSH_TOKEN = "push_token";
    private static Context appContext;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
    }

    /** Null before initWithContext, as the real SDK answers. */
    public static OSDeviceState getDeviceState() {
        if (appContext == null) {
            return null;
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(PUSH_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(PUSH_TOKEN, token).apply();
        }
        return new OSDeviceState(token);
    }
}
