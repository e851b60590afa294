/*
 * Opens the settings screen, changes one entry, and checks that a later screen reflects the
 * change. The entries covered are full screen and right-to-left on the main screen, and the
 * notification flag in SessionManager. Also covered are the account entry, share and version, and
 * the bottom banner driven by the cached back-end settings.
 */
package com.dravanix.equinoxetv.activities;

import static com.dravanix.equinoxetv.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.TestSupport;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tcking.github.com.giraffeplayer2.VideoView;

/** Each entry of the settings screen and what the app does with it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Starts the main screen and waits until the channel name shows, so the channel list has
     * arrived.
     */
    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.txtChannelName);
        await(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Clicks the switch on one settings screen, then opens another that must show the same state,
     * so the choice is stored and not only held by the view. Returns the first switch so the
     * caller can check its new state.
     */
    private static CompoundButton toggle(int id) {
        CompoundButton button = settings().findViewById(id);
        button.performClick();
        assertTrue(((CompoundButton) settings().findViewById(id)).isChecked() == button.isChecked());
        return button;
    }

    @Test
    public void fullscreenSwitchStartsPlayersInFullscreen() {
        // Full screen starts off.
        assertFalse(((VideoView) main().findViewById(R.id.exoplayer)).getPlayer().isFullScreen());
        assertTrue(toggle(R.id.swFullscreen).isChecked());
        assertTrue(((VideoView) main().findViewById(R.id.exoplayer)).getPlayer().isFullScreen());
    }

    @Test
    public void rightToLeftSwitchTurnsLayoutAndDescription() {
        assertTrue(toggle(R.id.swRTL).isChecked());
        MainActivity activity = main();
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        // The description page must carry a right-to-left body as well as the window's layout
        // direction.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.txtDescription))
                .getLastLoadDataWithBaseURL().data.contains("<body dir=\"rtl\">"));
    }

    @Test
    public void notificationSwitchIsKept() {
        // Notifications are on by default; one toggle turns them off in SessionManager.
        assertTrue(SessionManager.get().isNotificationOn());
        assertFalse(toggle(R.id.swNotification).isChecked());
        assertFalse(SessionManager.get().isNotificationOn());
    }

    @Test
    public void accountEntryFollowsLoginState() {
        SettingsActivity activity = settings();
        TextView account = activity.findViewById(R.id.txtAccount);
        assertEquals(activity.getString(R.string.lblLogin), account.getText().toString());
        account.performClick();
        assertNotNull(TestSupport.started(activity, LoginActivity.class));

        // Once logged in, a new settings screen labels the entry as change password and opens that
        // screen instead.
        SessionManager.get().setLogin(true);
        activity = settings();
        account = activity.findViewById(R.id.txtAccount);
        assertEquals(activity.getString(R.string.lblChangePassword), account.getText().toString());
        account.performClick();
        assertNotNull(TestSupport.started(activity, ChangePasswordActivity.class));
    }

    @Test
    public void shareAndVersion() {
        SettingsActivity activity = settings();
        assertEquals("Version 1.3", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
        activity.findViewById(R.id.txtShare).performClick();
        Intent share = TestSupport.started(activity, intent -> Intent.ACTION_SEND.equals(intent.getAction()));
        // The shared text ends with the app's store details id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dravanix.equinoxetv"));
    }

    @Test
    public void bannerFollowsCachedBannerSetting() {
        MainActivity activity = main();
        // Waits until SessionManager has cached the settings from the back end.
        await(() -> SessionManager.get().getSettingModel() != null);
        LinearLayout ads = activity.findViewById(R.id.adsBottomView);
        // The first start had no cached settings yet: no banner.
        assertEquals(View.GONE, ads.getVisibility());

        // The second start reads the cached settings, so the banner shows with an AdView carrying
        // the expected unit id.
        activity = main();
        ads = activity.findViewById(R.id.adsBottomView);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals("YOUR_BANNER_AD_UNIT_ID", ((AdView) ads.getChildAt(0)).getAdUnitId());

        // Turning banner_ad off in the back end and requesting the settings again updates the
        // cache, so the next start hides the banner.
        backend.data().getAsJsonObject("settings").addProperty("banner_ad", 0);
        com.dravanix.equinoxetv.utils.Utils.requestSettingApi(activity);
        await(() -> SessionManager.get().getSettingModel().getBanner_ad() == 0);
        activity = main();
        assertEquals(View.GONE, activity.findViewById(R.id.adsBottomView).getVisibility());
    }
}
