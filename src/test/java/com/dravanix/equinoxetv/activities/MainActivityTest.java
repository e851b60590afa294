/*
 * Launches the main screen against the local back end, whose first channel decides what it shows:
 * a stream in the video player, a YouTube playlist, or, for other types, a web view. Tests edit
 * the back end data before launch. They then check the views, the view counters the app reports
 * back, the empty and failure views with their retry taps, the update dialog, the back-button
 * sequence and the settings menu.
 */
package com.dravanix.equinoxetv.activities;

import static com.dravanix.equinoxetv.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.TestSupport;
import com.dravanix.equinoxetv.views.webview.VideoEnabledWebChromeClient;
import com.dravanix.equinoxetv.views.webview.VideoEnabledWebView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import tcking.github.com.giraffeplayer2.VideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    /**
     * First channel object in the back end's live data. Edits made here before a launch change
     * what the app receives, and its counters show what the app reported.
     */
    private JsonObject channel;

    @Before
    public void setUp() {
        // Fetched again after every server start, since a restarted server holds fresh data.
        channel = backend.data().getAsJsonArray("channels").get(0).getAsJsonObject();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.txtChannelName);
        // The channel name filling in shows that the channel list has arrived.
        await(() -> name.getText().length() > 0);
        return activity;
    }

    private int count(String key) {
        return channel.get(key).getAsInt();
    }

    @Test
    public void streamingChannelPlaysFirstLinkAndCountsTheView() {
        MainActivity activity = launch();
        VideoView video = activity.findViewById(R.id.exoplayer);
        assertEquals("Equinoxe TV Live", ((TextView) activity.findViewById(R.id.txtChannelName)).getText().toString());
        // The total shows in thousands with two decimals, here 1.23k.
        assertEquals("1.23k", ((TextView) activity.findViewById(R.id.txtChannelCount)).getText().toString());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(channel.get("channel_url").getAsString(), video.getVideoInfo().getUri());
        // The stream player is expected to start playing on its own.
        assertTrue(video.getPlayer().isPlaying());
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.txtDescription))
                .getLastLoadDataWithBaseURL().data.contains("around the clock"));
        ImageView image = activity.findViewById(R.id.imgChannel);
        // Waits until the channel image is no longer the image_load placeholder resource.
        await(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.image_load);
        // Opening the channel counts one view on the first link. link1_count reaches 1001 and
        // total_count 1235, while link2_count stays at 234.
        await(() -> count("link1_count") == 1001);
        assertEquals(1235, count("total_count"));
        assertEquals(234, count("link2_count"));
    }

    @Test
    public void choosingTheSecondLinkPlaysItAndCountsIt() {
        MainActivity activity = launch();
        activity.findViewById(R.id.nice_spinner).performClick();
        // The spinner opens an alert dialog; item 1 is the second link, since items count from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        VideoView video = activity.findViewById(R.id.exoplayer);
        assertEquals(channel.get("channel_url_two").getAsString(), video.getVideoInfo().getUri());
        assertEquals("Link 2", ((TextView) activity.findViewById(R.id.nice_spinner)).getText().toString());
        // The choice adds one to link2_count, 234 to 235. It also adds one to total_count, which
        // already holds the launch's own view: 1235 to 1236.
        await(() -> count("link2_count") == 235 && count("total_count") == 1236);
        // A later open starts from the total the back end now holds.
        TextView total = launch().findViewById(R.id.txtChannelCount);
        assertEquals("1.24k", total.getText().toString());
    }

    @Test
    public void youTubeChannelLoadsItsPlaylist() {
        channel.addProperty("channel_type", "YouTube");
        // The padded id must reach the player trimmed. A channel_type_1 of "list" loads it as a
        // playlist.
        channel.addProperty("channel_video_id", " PLabc ");
        channel.addProperty("channel_type_1", "list");
        MainActivity activity = launch();
        YouTubePlayerView youTube = activity.findViewById(R.id.youtubeView);
        assertEquals(View.VISIBLE, youTube.getVisibility());
        assertEquals("playlist:PLabc", youTube.getLoaded());
        // Only one player shows: the stream player is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.exoplayer).getVisibility());
    }

    @Test
    public void otherChannelTypesLoadInTheWebView() {
        channel.addProperty("channel_type", "Embed");
        MainActivity activity = launch();
        VideoEnabledWebView web = activity.findViewById(R.id.embeddedWebView);
        // A channel of another type loads channel_url into the web view and sets a chrome client
        // on it.
        assertEquals(channel.get("channel_url").getAsString(), shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getWebChromeClient());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
    }

    @Test
    public void emptyListShowsNoItemViewAndTapRetries() {
        // The original list is kept so it can be put back before the retry.
        JsonArray channels = backend.data().getAsJsonArray("channels");
        backend.data().add("channels", new JsonArray());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View noItem = activity.findViewById(R.id.layoutNoItem);
        await(() -> noItem.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_post_found),
                ((TextView) activity.findViewById(R.id.noItemMessage)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mainContainer).getVisibility());

        backend.data().add("channels", channels);
        // Tapping the empty view must request the list again and, with the channels back, hide
        // that view.
        activity.findViewById(R.id.layoutNoItemFound).performClick();
        TextView name = activity.findViewById(R.id.txtChannelName);
        await(() -> name.getText().length() > 0);
        assertEquals(View.GONE, noItem.getVisibility());
    }

    @Test
    public void failedRequestShowsFailedViewOfflineAndNoItemViewOnline() throws Exception {
        // With the server down but the network still reported as up, a failed request ends on the
        // no-item view, not the failed view.
        backend.stop();
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> online.findViewById(R.id.layoutNoItem).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default network and the active network info are turned off, so the app finds no
        // connection.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        View failed = offline.findViewById(R.id.layoutFailed);
        await(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(offline.getString(R.string.no_internet_text),
                ((TextView) offline.findViewById(R.id.failedMessage)).getText().toString());

        backend.start();
        // The restarted server holds fresh data, so the channel field is fetched again.
        setUp();
        offline.findViewById(R.id.layoutNoConnection).performClick();
        TextView name = offline.findViewById(R.id.txtChannelName);
        await(() -> name.getText().length() > 0);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void forcedUpdateDialogFollowsTheServerSettings() {
        JsonObject settings = backend.data().getAsJsonObject("settings");
        // A force_version_code of 4 is expected to count as newer than the app. force_update 1
        // makes the cancel button read "Later" and finish the activity when pressed.
        settings.addProperty("force_version_code", 4);
        settings.addProperty("force_update", 1);
        MainActivity activity = launch();
        MessageDialog dialog = TestSupport.messageDialog();
        assertEquals("Update available", dialog.getTitle().toString());
        assertEquals("Later", dialog.getCancelButton().toString());
        dialog.getCancelButtonClickListener().onClick(dialog, null);
        assertTrue(activity.isFinishing());
        // The first dialog must be gone before the second launch, so messageDialog finds the new
        // one.
        TestSupport.dismissDialogs();

        // With force_update 0 the dialog still shows, and OK opens the app's store page through an
        // ACTION_VIEW intent.
        settings.addProperty("force_update", 0);
        MainActivity second = launch();
        MessageDialog okDialog = TestSupport.messageDialog();
        okDialog.getOkButtonClickListener().onClick(okDialog, null);
        Intent store = TestSupport.started(second, intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("https://play.google.com/store/apps/details?id=com.dravanix.equinoxetv", store.getDataString());
    }

    @Test
    public void noUpdateDialogAtTheServersVersion() {
        MainActivity activity = launch();
        assertNotNull(com.dravanix.equinoxetv.managers.SessionManager.get().getSettingModel());
        // With the data file's settings unchanged, no dialog of any kind shows and the activity
        // stays open.
        assertTrue(BaseDialog.getRunningDialogList().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backLeavesFullscreenFirstThenAsksThenFinishes() {
        // Saved before launch, so the stream player starts in full screen.
        com.dravanix.equinoxetv.managers.SessionManager.get().setFullscreen(true);
        MainActivity activity = launch();
        VideoView video = activity.findViewById(R.id.exoplayer);
        assertTrue(video.getPlayer().isFullScreen());
        // The first back only leaves full screen, the second shows the exit prompt, and the third
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(video.getPlayer().isFullScreen());
        assertFalse(activity.isFinishing());
        assertNull(activity.findViewById(R.id.snackbar_text));
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.press_again_to_exit),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAWebChannelClosesItsVideoViewAloneBeforeAsking() {
        channel.addProperty("channel_type", "Embed");
        MainActivity activity = launch();
        VideoEnabledWebChromeClient client = (VideoEnabledWebChromeClient) shadowOf(
                (android.webkit.WebView) activity.findViewById(R.id.embeddedWebView)).getWebChromeClient();
        boolean[] hidden = new boolean[1];
        // Opens a custom view through the chrome client, with a hide callback that records when it
        // runs.
        client.onShowCustomView(new View(activity), () -> hidden[0] = true);
        // The first back does not yet run the hide callback. The second runs it without showing
        // the exit prompt. Only the third shows the prompt, and the activity stays open.
        activity.onBackPressed();
        assertFalse(hidden[0]);
        activity.onBackPressed();
        await(() -> hidden[0]);
        assertNull(activity.findViewById(R.id.snackbar_text));
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void settingsMenuOpensSettings() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Fires the toolbar's setting item as a menu action.
        toolbar.getMenu().performIdentifierAction(R.id.setting, 0);
        assertNotNull(TestSupport.started(activity, SettingsActivity.class));
    }
}
