/*
 * Static entry points that start or stop an SDK through InitWeplanSdk.INSTANCE. Each enable
 * variant first checks location permission. When permission is granted it enables the SDK
 * directly; otherwise it launches AppStartActivity with the same arguments. The remaining calls
 * pass straight through to InitWeplanSdk.
 */
package com.zalrobex.utils.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalrobex.utils.init.android.AppStartActivity;
import com.zalrobex.utils.init.domain.config.SdkConfig;
import com.zalrobex.utils.init.domain.config.SdkNotificationType;
import com.zalrobex.weplansdk.WeplanSdkCallback;

public class Weplan {

    public static class Sdk {

        /**
         * Uses the default notification type from SdkConfig.Default on both paths, so this behaves
         * like the five-argument form called with that type.
         */
        public static void enable(Activity activity, String clientId, String clientSecret, Boolean allowReset) {
            if (InitWeplanSdk.INSTANCE.isLocationPermissionEnabled(activity)) {
                InitWeplanSdk.INSTANCE.enable(activity, clientId, clientSecret, allowReset, SdkConfig.Default.INSTANCE.getSdkNotificationType());
            } else {
                openPermissionActivity(activity, clientId, clientSecret, allowReset, SdkConfig.Default.INSTANCE.getSdkNotificationType());
            }
        }

        public static void enable(Activity activity, String clientId, String clientSecret, Boolean allowReset, SdkNotificationType sdkNotificationType) {
            if (InitWeplanSdk.INSTANCE.isLocationPermissionEnabled(activity)) {
                InitWeplanSdk.INSTANCE.enable(activity, clientId, clientSecret, allowReset, sdkNotificationType);
            } else {
                openPermissionActivity(activity, clientId, clientSecret, allowReset, sdkNotificationType);
            }
        }

        /**
         * Passes no credentials. On the permission path, AppStartActivity is started with only the
         * activity.
         */
        public static void enable(Activity activity) {
            if (InitWeplanSdk.INSTANCE.isLocationPermissionEnabled(activity)) {
                InitWeplanSdk.INSTANCE.enable(activity);
            } else {
                openPermissionActivity(activity);
            }
        }

        public static void disable(Context context) {
            InitWeplanSdk.INSTANCE.disable(context);
        }

        public static void addSdkInitListener(WeplanSdkCallback sdkCallback) {
            InitWeplanSdk.INSTANCE.addSdkInitListener(sdkCallback);
        }

        public static void removeSdkInitListener(WeplanSdkCallback sdkCallback) {
            InitWeplanSdk.INSTANCE.removeSdkInitListener(sdkCallback);
        }

        /**
         * Returns whatever InitWeplanSdk reports, with no permission check.
         */
        public static Account getCurrentAccount(Context context) {
            return InitWeplanSdk.INSTANCE.getCurrentAccount(context);
        }

        private static void openPermissionActivity(Activity activity) {
            // Both helpers start the activity from the given Activity, so the caller must pass an
            // activity, not just a context.
            Intent intent = AppStartActivity.Companion.getIntent(activity);
            activity.startActivity(intent);
        }

        private static void openPermissionActivity(Activity activity, String clientId, String clientSecret, boolean allowReset, SdkNotificationType sdkNotificationType) {
            Intent intent = AppStartActivity.Companion.getIntent(activity, clientId, clientSecret, allowReset, sdkNotificationType);
            activity.startActivity(intent);
        }

    }

    /**
     * View of the account returned by getCurrentAccount. Its two flags are boxed Booleans.
     */
    public interface Account {
        int getAccountId();

        Boolean isActive();

        Boolean isRegistered();
    }
}
