/*
 * Runs under Robolectric against the test's Application and checks what Weplan.Sdk's enable,
 * disable and account calls, the AppStartActivity permission screen and AppUpdateReceiver leave
 * behind. The tests look at whether WeplanSdk.INSTANCE reports itself enabled, which activity was
 * started and which notifications NotificationManager holds. Location permission is the switch
 * most tests turn. With it granted through grantLocation, enable works at once. Without it, enable
 * starts AppStartActivity, which asks for fine and coarse location and enables only on a granted
 * result. The helpers build a host activity, read the notification list and drive the permission
 * screen, so each test holds only its own steps.
 */
package com.zalrobex.utils.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind;
import com.zalrobex.utils.init.android.AppStartActivity;
import com.zalrobex.utils.init.android.AppUpdateReceiver;
import com.zalrobex.utils.init.domain.config.SdkNotificationType;
import com.zalrobex.weplansdk.WeplanSdk;
import com.zalrobex.weplansdk.WeplanSdkCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The public calls of Weplan.Sdk, the permission screen and the update receiver. */
@RunWith(RobolectricTestRunner.class)
public class WeplanTest {

    /**
     * Robolectric's Application for the running test; permissions, notifications and the enabled
     * flag are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fine location alone is enough for enable to go ahead at once, as
     * enableWithPermissionEnablesAtOnce shows.
     */
    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * setup runs the whole create, start and resume sequence, giving a live activity that enable
     * can start the permission screen from; its shadow records that started intent.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Holds only the notifications still posted, so one that has been cancelled drops out of the
     * list.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void enableWithPermissionEnablesAtOnce() {
        // A fresh app's account is neither active nor registered, so the true values checked later
        // come from this enable.
        Weplan.Account before = Weplan.Sdk.getCurrentAccount(app);
        assertFalse(before.isActive());
        assertFalse(before.isRegistered());
        grantLocation();
        Activity activity = host();
        Weplan.Sdk.enable(activity);
        assertTrue(WeplanSdk.INSTANCE.isEnabled(app));
        // No started activity means enable skipped the permission screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Weplan.Account account = Weplan.Sdk.getCurrentAccount(app);
        assertTrue(account.isActive());
        assertTrue(account.isRegistered());
        // The positive id stays fixed across disable and a later enable, as the notification test
        // checks.
        assertTrue(account.getAccountId() > 0);
        // The app sets no notification type: none is shown.
        assertTrue(notifications().isEmpty());
    }

    /**
     * Runs enable without location permission and builds by hand the AppStartActivity it asked
     * for, because Robolectric records started intents instead of launching them. The no-argument
     * enable must pass the clientId extra, and on create the screen must ask for fine and then
     * coarse location, in that order.
     */
    private ActivityController<AppStartActivity> permissionScreen() {
        Activity activity = host();
        Weplan.Sdk.enable(activity);
        assertFalse(WeplanSdk.INSTANCE.isEnabled(app));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("YOUR_WEPLAN_SDK_CLIENT_ID", intent.getStringExtra("clientId"));
        // Only create runs, which is where the permission request is expected.
        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class, intent).create();
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[1]);
        return controller;
    }

    @Test
    public void withoutPermissionTheScreenAsksAndEnablesOnlyWhenGranted() {
        AppStartActivity denied = permissionScreen().get();
        // A denied result must finish the screen and leave the SDK off.
        denied.onRequestPermissionsResult(1987, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertFalse(WeplanSdk.INSTANCE.isEnabled(app));

        // A second screen in the same test: the denial left nothing that stops enable from asking
        // again.
        AppStartActivity granted = permissionScreen().get();
        // Granting first makes the app's real permission state agree with the granted result the
        // screen is about to receive.
        grantLocation();
        granted.onRequestPermissionsResult(1987, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isFinishing());
        assertTrue(WeplanSdk.INSTANCE.isEnabled(app));
    }

    @Test
    public void notificationTypeShowsItsNotificationAndDisableClearsIt() {
        grantLocation();
        // Coverage is expected to post exactly one notification, on channel coverage_analytics.
        Weplan.Sdk.enable(host(), "client", "secret", false, SdkNotificationType.Coverage);
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("coverage_analytics", shown.get(0).getChannelId());
        assertEquals("Coverage analytics", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        int accountId = Weplan.Sdk.getCurrentAccount(app).getAccountId();

        // disable turns the SDK off and cancels its notification, while the account stays
        // registered and only becomes inactive.
        Weplan.Sdk.disable(app);
        assertFalse(WeplanSdk.INSTANCE.isEnabled(app));
        assertTrue(notifications().isEmpty());
        Weplan.Account account = Weplan.Sdk.getCurrentAccount(app);
        assertFalse(account.isActive());
        assertTrue(account.isRegistered());

        // Enabling again with None reuses the registered account, so the id is unchanged, and
        // posts nothing.
        Weplan.Sdk.enable(host(), "client", "secret", false, SdkNotificationType.None);
        assertTrue(notifications().isEmpty());
        assertEquals(accountId, Weplan.Sdk.getCurrentAccount(app).getAccountId());
    }

    @Test
    public void onlyListenersStillAddedAreTold() {
        grantLocation();
        // The counters live in an array because lambdas capture only effectively final locals;
        // slot 0 counts kept and slot 1 counts removed.
        int[] told = new int[2];
        WeplanSdkCallback kept = () -> told[0]++;
        WeplanSdkCallback removed = () -> told[1]++;
        Weplan.Sdk.addSdkInitListener(kept);
        Weplan.Sdk.addSdkInitListener(removed);
        Weplan.Sdk.removeSdkInitListener(removed);
        // Weplan.Sdk is reached without an instance, so its listener list outlives this test; the
        // finally removes kept even if enable throws.
        try {
            Weplan.Sdk.enable(host());
        } finally {
            Weplan.Sdk.removeSdkInitListener(kept);
        }
        // By the time enable returns, kept has been told exactly once and the removed listener not
        // at all.
        assertEquals(1, told[0]);
        assertEquals(0, told[1]);
    }

    @Test
    public void customNotificationOpensItsChannelSettings() {
        // Goes through the WeplanSdk builder directly and grants no location, yet one notification
        // is still expected.
        WeplanSdk.INSTANCE.withContext(app).withClientId("client").withClientSecret("secret")
                .showingNotification(new SdkNotificationKind.Custom(app, android.R.drawable.ic_dialog_info, "Title", "Body"))
                .enable();
        Notification shown = notifications().get(0);
        // The title given to Custom is expected as the summary text.
        assertEquals("Title", shown.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        // Tapping the notification must open the system settings page for its channel.
        Intent settings = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        // Android 12 and later refuse a PendingIntent with no mutability flag.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
    }

    /**
     * Hands the broadcast straight to a new receiver instead of going through the system.
     */
    private void update(String action) {
        new AppUpdateReceiver().onReceive(app, new Intent(action));
    }

    @Test
    public void updateReceiverEnablesOnceWithPermission() {
        // Without permission, a package-replaced broadcast leaves the SDK off.
        update(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertFalse(WeplanSdk.INSTANCE.isEnabled(app));

        grantLocation();
        // Boot completed does not enable even with permission; only package-replaced does.
        update(Intent.ACTION_BOOT_COMPLETED);
        assertFalse(WeplanSdk.INSTANCE.isEnabled(app));
        update(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertTrue(WeplanSdk.INSTANCE.isEnabled(app));

        Weplan.Sdk.disable(app);
        // After an explicit disable, a later update must not switch the SDK back on.
        update(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertFalse(WeplanSdk.INSTANCE.isEnabled(app));
        // The manifest hands the update broadcast to the receiver.
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName());
        // Resolves the intent through the manifest Robolectric loads, so this checks that the
        // receiver is declared for that action.
        assertEquals(AppUpdateReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(replaced, 0).get(0).activityInfo.name);
    }
}
