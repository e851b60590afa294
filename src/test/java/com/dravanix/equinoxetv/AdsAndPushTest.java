/*
 * Checks two side effects of starting the main screen against the local back end. The first is the
 * interstitial ad load, together with the counter that paces interstitial shows. The second is
 * sending the push token to the back end's "tokens" list only when it is new or has changed. Each
 * test starts the main activity and uses await for the work that arrives later.
 */
package com.dravanix.equinoxetv;

import static com.dravanix.equinoxetv.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dravanix.equinoxetv.activities.MainActivity;
import com.dravanix.equinoxetv.fcm.NotificationUtils;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.models.Setting;
import com.dravanix.equinoxetv.utils.Utils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.JsonArray;
import com.onesignal.OneSignal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPushTest {

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void interstitialLoadsWithSettingsAndCountsOpens() {
        int loads = InterstitialAd.getLoadCount();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the main activity must load exactly one more interstitial than were loaded
        // before.
        await(() -> InterstitialAd.getLoadCount() == loads + 1);

        Setting setting = SessionManager.get().getSettingModel();
        setting.interstital_ad_click = 2;
        SessionManager.get().setSettingModel(setting);
        Utils.LAUNCHED_AD = 0;
        // With interstital_ad_click at 2 and the counter at 0, successive calls move it to 1, then
        // 2, then back to 0, then on to 1.
        int[] expected = {1, 2, 0, 1};
        for (int launched : expected) {
            Utils.showInterstitialAds(activity);
            assertEquals(launched, Utils.LAUNCHED_AD);
        }
        // With interstitials turned off, one more call must leave the counter at 1.
        setting.interstital_ad = 0;
        SessionManager.get().setSettingModel(setting);
        Utils.showInterstitialAds(activity);
        assertEquals(1, Utils.LAUNCHED_AD);
    }

    @Test
    public void pushTokenIsSentOnceAndAgainAfterItChanges() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonArray tokens = backend.data().getAsJsonArray("tokens");
        String token = OneSignal.getDeviceState().getPushToken();
        await(() -> token.equals(SessionManager.get().getFCMToken()));
        assertEquals(1, tokens.size());
        assertEquals(token, tokens.get(0).getAsString());

        NotificationUtils notifications = new NotificationUtils(activity);
        notifications.checkFCMTokenUpdated(activity);
        // The token has not changed, so no second entry may arrive; the pause gives a stray
        // request time to land before the count is checked.
        Thread.sleep(300);
        assertEquals(1, tokens.size());

        // The test expects writing push_token into these preferences to change the token that
        // checkFCMTokenUpdated reads.
        activity.getSharedPreferences("OneSignalStandIn", Context.MODE_PRIVATE).edit()
                .putString("push_token", "changed-token").commit();
        notifications.checkFCMTokenUpdated(activity);
        await(() -> "changed-token".equals(SessionManager.get().getFCMToken()));
        assertEquals(2, tokens.size());
    }
}
