package com.dravanix.equinoxetv.managers;

import android.app.Activity;
import android.content.Intent;

public class Screens {

    public static void showCustomScreen(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Opens the screen as the only one left in the task: the back stack is cleared.
     */
    public static void showClearTopScreen(Activity activity, Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
