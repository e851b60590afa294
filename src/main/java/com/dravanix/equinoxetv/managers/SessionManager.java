/*
 * Each getter reads SharedPreferences directly, and each setter writes with apply(). A value that
 * was set is visible to the next get at once, while the disk write happens later. The user and the
 * settings are stored as Gson JSON strings and rebuilt on every read, so each call returns a new
 * object and changing that object stores nothing.
 */
package com.dravanix.equinoxetv.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravanix.equinoxetv.models.Setting;
import com.dravanix.equinoxetv.models.User;
import com.google.gson.Gson;

/**
 * The app's stored state: the logged-in user, the settings cached from the back end, the choices of
 * the settings screen and the last push token sent. App calls init once before any screen.
 */
public class SessionManager {

    private static final String PREFS_NAME = "session";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_SETTING = "setting";
    private static final String KEY_FULLSCREEN = "fullscreen";
    private static final String KEY_RTL = "rtl";
    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_FCM_TOKEN = "fcm_token";

    /**
     * Null until init runs; get() returns it as it is, so a caller that runs before init gets
     * null.
     */
    private static SessionManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SessionManager(Context context) {
        // The application context is used so the store does not hold on to whichever activity was
        // passed in.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SessionManager(context);
    }

    public static SessionManager get() {
        return instance;
    }

    public User getUserModel() {
        // With no user saved, "{}" still parses to a User object, not null, so isLogin, not this
        // result, tells whether someone is logged in.
        return gson.fromJson(prefs.getString(KEY_USER, "{}"), User.class);
    }

    public void setUserModel(User user) {
        prefs.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public boolean isLogin() {
        return prefs.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * Null until the back end's settings have been received once.
     */
    public Setting getSettingModel() {
        String json = prefs.getString(KEY_SETTING, null);
        return (json == null) ? null : gson.fromJson(json, Setting.class);
    }

    public void setSettingModel(Setting setting) {
        prefs.edit().putString(KEY_SETTING, gson.toJson(setting)).apply();
    }

    public boolean isFullscreenOn() {
        return prefs.getBoolean(KEY_FULLSCREEN, false);
    }

    public void setFullscreen(boolean on) {
        prefs.edit().putBoolean(KEY_FULLSCREEN, on).apply();
    }

    public boolean isRTLOn() {
        return prefs.getBoolean(KEY_RTL, false);
    }

    public void setRTL(boolean on) {
        prefs.edit().putBoolean(KEY_RTL, on).apply();
    }

    public boolean isNotificationOn() {
        // Notifications default to on, unlike the fullscreen and right-to-left switches, which
        // default to off.
        return prefs.getBoolean(KEY_NOTIFICATION, true);
    }

    public void setOnOffNotification(boolean on) {
        prefs.edit().putBoolean(KEY_NOTIFICATION, on).apply();
    }

    public String getFCMToken() {
        return prefs.getString(KEY_FCM_TOKEN, "");
    }

    public void setFCMToken(String token) {
        prefs.edit().putString(KEY_FCM_TOKEN, token).apply();
    }
}
