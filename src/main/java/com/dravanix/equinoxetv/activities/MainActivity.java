/*
 * Shows one live channel fetched from the API and plays it through one of three players picked by
 * the channel type: a stream video view, a YouTube player, or a WebView page. onCreate builds the
 * views, then starts the channel request and a settings request whose handler may show an update
 * dialog. The channel reply stores the first channel, fills a two-entry link spinner and calls
 * openVideo, which every later spinner change calls again. Each openVideo also reports which link
 * was used and refreshes the shown count. Fullscreen state is kept in isFullscreen, mAutoRotation
 * and isWebViewFullScreen, which back handling and configuration changes read.
 */
package com.dravanix.equinoxetv.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zalrobex.utils.init.Weplan;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.api.ApiInterface;
import com.dravanix.equinoxetv.api.RestAdapter;
import com.dravanix.equinoxetv.async.BaseTask;
import com.dravanix.equinoxetv.async.TaskRunner;
import com.dravanix.equinoxetv.callbacks.CallbackChannel;
import com.dravanix.equinoxetv.callbacks.CallbackUser;
import com.dravanix.equinoxetv.fcm.NotificationUtils;
import com.dravanix.equinoxetv.managers.Screens;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.models.Channel;
import com.dravanix.equinoxetv.models.Setting;
import com.dravanix.equinoxetv.utils.Constant;
import com.dravanix.equinoxetv.utils.Utils;
import com.dravanix.equinoxetv.views.spinner.NiceSpinner;
import com.dravanix.equinoxetv.views.webview.VideoEnabledWebChromeClient;
import com.dravanix.equinoxetv.views.webview.VideoEnabledWebView;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.onesignal.OneSignal;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tcking.github.com.giraffeplayer2.Option;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Implements the YouTube initialization listener so the YouTube view can hand its player back to
 * this activity, where it is kept in myPlayer and reused by later openVideo calls.
 */
public class MainActivity extends BaseAppActivity implements YouTubePlayer.OnInitializedListener {
    private VideoView videoView;
    private NiceSpinner niceSpinner;
    private View mainContainer, nonVideoLayout, videoLayout;
    private TextView txtChannelName, txtChannelCount;
    private ImageView imgChannel;

    private YouTubePlayerView youTubeView;
    private YouTubePlayer myPlayer;

    private WebView txtDescription;
    private VideoEnabledWebView mWebView;
    /**
     * Request code passed to the recoverable-error dialog in onInitializationFailure and matched
     * again in onActivityResult to retry initialization.
     */
    private final int RECOVERY_REQUEST = 101;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; 0 until the first
     * such press.
     */
    private long exitTime = 0;
    private Channel channel;
    /**
     * Starts at -1 so the first openVideo takes the channel's own total_count; after that it holds
     * the count from the last successful link-count reply.
     */
    private int totalCount = -1;
    /**
     * Set by openVideo for YouTube channels and read by setYouTubeConfig, which may run later from
     * onInitializationSuccess, so both must be set before the player is initialized.
     */
    private String strVideoId, strType;
    private String streamLinkPlaying;

    /**
     * The two link labels shown in the spinner; position 0 is link 1 and position 1 is link 2.
     */
    private List<String> dataset;

    /**
     * Receives the result of the settings request started in onCreate; only HANDLER_SUCCESS leads
     * to work, and returning true marks every message as handled.
     */
    private final Handler dataHandler = new Handler(message -> {
        if (message.what == Constant.HANDLER_SUCCESS) {
            Utils.loadFirstTimeInterstitialAds(mActivity);
            Setting data = SessionManager.get().getSettingModel();
            // Any nonzero force_update makes the update mandatory, which changes what the cancel
            // button does below.
            boolean isClose = (data.getForce_update() != 0);
            String forceTitle = data.getForce_title();
            String forceMessage = data.getForce_message();
            String forceYesButton = data.getForce_yes_button();
            String forceNoButton = data.getForce_no_button();
            String forceApkLink = data.getForce_apk_link();
            String packageName = mActivity.getPackageName();
            // Store link built from the package name, used only when the settings give no APK
            // link.
            String defaultLink = Constant.DEFAULT_UPDATE_URL + packageName;
            int versionCode = Utils.getAppVersionCode(mActivity.getApplicationContext());
            // The dialog appears only for older installs: with installed version 10 and
            // force_version_code 12 it shows; with 12 or higher nothing happens.
            if (versionCode < data.getForce_version_code()) {
                final MessageDialog messageDialog = MessageDialog.build()
                        .setTitle(forceTitle)
                        .setMessage(forceMessage)
                        .setCancelable(false);

                // In the mandatory case declining closes the activity with a fade; otherwise
                // declining just dismisses the dialog and the app goes on.
                if (isClose) {
                    messageDialog.setCancelButton(forceNoButton, (dialog, v) -> {
                        mActivity.finish();
                        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return false;
                    });
                } else {
                    messageDialog.setCancelButton(forceNoButton, (dialog, v) -> {
                        messageDialog.dismiss();
                        return false;
                    });
                }

                messageDialog.setOkButton(forceYesButton, (dialog, v) -> {
                    // An empty APK link falls back to the store link built from the package name.
                    if (Utils.isEmpty(forceApkLink)) {
                        Utils.openStore(mActivity, defaultLink, true);
                    } else {
                        Utils.openStore(mActivity, forceApkLink, true);
                    }
                    return false;
                });

                messageDialog.show();
            }
        }
        return true;
    });
    /**
     * True while the YouTube player is fullscreen as tracked here; exitApp reads it to leave
     * fullscreen on back instead of showing the exit prompt.
     */
    private boolean mAutoRotation = false;
    /**
     * Sensor variants let the device flip between the two portrait or two landscape directions
     * while the lock is held.
     */
    private static final int PORTRAIT_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    private static final int LANDSCAPE_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * User preference read in onCreate; when true each player is switched to fullscreen as soon as
     * openVideo starts it.
     */
    private boolean isFullscreen;
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * Set only by fullscreenCallback, so it mirrors whether the web player is currently in
     * fullscreen.
     */
    private boolean isWebViewFullScreen = false;

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must be read before requestAction, because the channel reply leads to openVideo, which
        // checks it.
        isFullscreen = SessionManager.get().isFullscreenOn();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // The option is added to the player manager's default video info, so it applies to players
        // that use those defaults.
        VideoInfo videoInfo = PlayerManager.getInstance().getDefaultVideoInfo();
        // category 1: format options
        videoInfo.addOption(Option.create(1, "multiple_requests", 1L));

        // Views are looked up before any request starts, because the request callbacks write to
        // them.
        initView();

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        Weplan.Sdk.enable(this);

        // Starts the channel fetch after a delay; the reply drives the rest of the screen through
        // showAPIResult.
        requestAction();
        // Settings result is posted to dataHandler, which runs the update check.
        Utils.requestSettingApi(getApplicationContext(), dataHandler);
        Utils.showBannerAd(mActivity);
        Utils.showInterstitialAds(mActivity);
        new NotificationUtils(getApplicationContext()).checkFCMTokenUpdated(mActivity);
    }

    /**
     * Finds every view, hides all three players until openVideo picks one, configures the WebView
     * and the stream player, and wires the spinner and header image listeners.
     */
    private void initView() {
        // Toolbar setup sits in its own try so a failure there is only logged and the rest of the
        // view setup still runs.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(R.string.lblLiveChannel);
            toolbar.inflateMenu(R.menu.menu_setting);
            toolbar.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.setting) {
                    Screens.showCustomScreen(mActivity, SettingsActivity.class);
                }
                return false;
            });
        } catch (Exception e) {
            Utils.getErrors(e);
        }

        mainContainer = findViewById(R.id.mainContainer);
        imgChannel = findViewById(R.id.imgChannel);
        txtChannelName = findViewById(R.id.txtChannelName);
        txtChannelCount = findViewById(R.id.txtChannelCount);
        txtDescription = findViewById(R.id.txtDescription);
        videoView = findViewById(R.id.exoplayer);
        youTubeView = findViewById(R.id.youtubeView);
        mWebView = findViewById(R.id.embeddedWebView);
        nonVideoLayout = findViewById(R.id.nonVideoLayout);
        videoLayout = findViewById(R.id.videoLayout);

        videoView.setVisibility(View.GONE);
        youTubeView.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);

        niceSpinner = findViewById(R.id.nice_spinner);
        dataset = new LinkedList<>();

        // Keeping the WebView from taking focus leaves focus with the other controls on the
        // screen.
        mWebView.setFocusableInTouchMode(false);
        mWebView.setFocusable(false);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Lets page media start without a tap, so an embedded stream can play as soon as it loads.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The WebView stays hidden until a page finishes, because openVideo hides it before each
        // load; this keeps a blank or old page off screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
            }
        });

        // Selections made before the channel has arrived are ignored, since openVideo needs a
        // channel to read links from.
        niceSpinner.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {
            if (channel != null) {
                openVideo();
            }
        });

        // Tapping the channel image reopens this activity with the stack above it cleared.
        imgChannel.setOnClickListener(view -> Screens.showClearTopScreen(mActivity, MainActivity.class));

        // Defaults for the stream player: aspect mode 0, retry interval from Constant, animated
        // fullscreen, no top bar, and portrait allowed while fullscreen.
        videoView.getVideoInfo()
                .setAspectRatio(0)
                .setRetryInterval(Constant.RETRY_VIDEO_PLAYBACK)
                .setFullScreenAnimation(true)
                .setShowTopBar(false)
                .setPortraitWhenFullScreen(true);
    }

    /**
     * Hides both error views, which also shows mainContainer, then schedules the channel request
     * after DELAY_TIME; the retry taps on the error views come back here too.
     */
    private void requestAction() {
        try {
            showFailedView(false, "");
            showNoItemView(false);
            new Handler().postDelayed(this::callAPIRequest, Constant.DELAY_TIME);
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Fetches the channel with the stored API key; a success reply goes to showAPIResult and every
     * other outcome goes to onFailRequest.
     */
    private void callAPIRequest() {
        try {
            Call<CallbackChannel> callbackCall;
            ApiInterface apiInterface = RestAdapter.createAPI(mActivity);
            callbackCall = apiInterface.getSingleChannel(Utils.getAPIKey(mActivity));

            callbackCall.enqueue(new Callback<CallbackChannel>() {
                @Override
                public void onResponse(@NonNull final Call<CallbackChannel> call, @NonNull final Response<CallbackChannel> response) {
                    CallbackChannel resp = response.body();
                    // A null body or any status other than SUCCESS counts as a failed request.
                    if (resp != null && resp.status.equals(Constant.SUCCESS)) {
                        showAPIResult(resp.posts);
                    } else {
                        onFailRequest();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CallbackChannel> call, @NonNull Throwable t) {
                    // Canceled calls end silently, without switching to an error view.
                    if (!call.isCanceled()) {
                        onFailRequest();
                    }
                }
            });
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Only the first channel in the reply is used; an empty list shows the no-item view instead.
     */
    private void showAPIResult(List<Channel> items) {
        try {
            if (items.size() == 0) {
                showNoItemView(true);
            } else {
                try {
                    // channel must be set before loadSpinnerData and openVideo, which both read it.
                    channel = items.get(0);
                    loadSpinnerData();
                    openVideo();
                } catch (Exception e) {
                    Utils.getErrors(e);
                }
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Needs myPlayer to be initialized and strVideoId and strType already set by openVideo; it
     * wires fullscreen and load listeners, then loads the video or playlist.
     */
    private void setYouTubeConfig() {
        try {
            // The lambda parameter hides the isFullscreen field, so inside it the value is the
            // player's own fullscreen state, not the user preference.
            myPlayer.setOnFullscreenListener(isFullscreen -> {
                if (isFullscreen) {
                    // Orientation is locked to match the player: landscape in fullscreen, portrait
                    // otherwise, with mAutoRotation kept in step.
                    setRequestedOrientation(LANDSCAPE_ORIENTATION);
                    mAutoRotation = true;
                } else {
                    setRequestedOrientation(PORTRAIT_ORIENTATION);
                    mAutoRotation = false;
                }
            });

            // Here the field is meant: with the preference on, the player is forced fullscreen and
            // stays fullscreen whenever the device is in landscape.
            if (isFullscreen) {
                mAutoRotation = true;
                myPlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
                myPlayer.setFullscreen(true);
            }

            myPlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onLoading() {
                }

                @Override
                public void onLoaded(String videoId) {
                    // Once a video loads its id is passed on, whereas openVideo calls the same
                    // helper with an empty id.
                    Utils.setChannelImageView(mActivity, channel, videoId, imgChannel);
                }

                @Override
                public void onAdStarted() {
                }

                @Override
                public void onVideoStarted() {
                }

                @Override
                public void onVideoEnded() {
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                }
            });

            // A TYPE_LIST type means strVideoId holds a playlist id; any other type is loaded as a
            // single video.
            if (strType.equalsIgnoreCase(Constant.TYPE_LIST)) {
                myPlayer.loadPlaylist(strVideoId);
            } else {
                myPlayer.loadVideo(strVideoId);
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Picks the link by spinner index, hides every player, fills the header, then shows one player
     * chosen by channel_type; the finally block reports the link use on every path, including the
     * early return and any exception.
     */
    public void openVideo() {

        try {
            // Index 0 plays channel_url and any other index plays channel_url_two; the trimmed
            // value is reused by both the stream and web branches.
            streamLinkPlaying = (niceSpinner.getSelectedIndex() == 0) ? channel.channel_url : channel.channel_url_two;
            streamLinkPlaying = streamLinkPlaying.trim();

            nonVideoLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            youTubeView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);

            txtChannelName.setText(channel.channel_name);
            // A stored count above zero wins over the channel's count, so a count from a
            // link-count reply survives later spinner changes.
            if (totalCount <= 0) {
                totalCount = channel.total_count;
            }
            txtChannelCount.setText(Utils.Format(totalCount));
            Utils.setDescriptionWebView(mActivity, channel, txtDescription);

            try {
                Utils.setChannelImageView(mActivity, channel, "", imgChannel);
            } catch (Exception e) {
                Utils.getErrors(e);
            }

            // Stream channels play the trimmed link in the video view and start playback at once.
            if (channel.channel_type.equalsIgnoreCase(Constant.TYPE_STREAMING)) {
                setImmersionBarTheme();
                videoView.setVisibility(View.VISIBLE);

                videoView.setVideoPath(streamLinkPlaying);
                videoView.getVideoInfo().setTitle(channel.channel_name + " - (" + niceSpinner.getSelectedItem() + ")");
                videoView.getPlayer().start();

                // Fullscreen is toggled only after start, so the player already has its source
                // when it switches.
                if (isFullscreen) {
                    videoView.getPlayer().toggleFullScreen();
                }
                videoView.getVideoInfo().setBgColor(Color.BLACK);
            } else if (channel.channel_type.equalsIgnoreCase(Constant.TYPE_YOUTUBE)) {

                try {
                    setImmersionBarTheme();
                    strVideoId = (niceSpinner.getSelectedIndex() == 0) ? channel.channel_video_id : channel.channel_video_id_two;
                    strVideoId = strVideoId.trim();
                    strType = (niceSpinner.getSelectedIndex() == 0) ? channel.channel_type_1 : channel.channel_type_2;
                    youTubeView.setVisibility(View.VISIBLE);

                    // On the first YouTube open the view is initialized and the method returns;
                    // onInitializationSuccess then runs setYouTubeConfig with the ids set above.
                    // Later opens reuse myPlayer directly.
                    if (myPlayer == null) {
                        youTubeView.initialize(SessionManager.get().getSettingModel().getYoutube_dev_api(), this);
                        return;
                    }
                    setYouTubeConfig();
                } catch (Exception e) {
                    Utils.getErrors(e);
                }
            } else {
                nonVideoLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);

                View view = findViewById(R.id.nonVideoLayout);
                ViewGroup viewGroup = findViewById(R.id.videoLayout);
                View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

                // A new chrome client is built on each open, given the normal layout, the video
                // container, a loading view and the WebView; progress updates are ignored.
                webChromeClient = new VideoEnabledWebChromeClient(view, viewGroup, loadingView, mWebView) {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                    }
                };
                webChromeClient.setOnToggledFullscreen(fullscreenCallback);
                mWebView.setWebChromeClient(webChromeClient);
                mWebView.loadUrl(streamLinkPlaying);

                // With the preference on, the web player is put into fullscreen right away through
                // the same callback the chrome client uses.
                if (isFullscreen) {
                    fullscreenCallback.toggledFullscreen(true);
                }
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        } finally {
            insertLinkCount();
        }
    }

    /**
     * Sets the spinner labels so position 0 matches the first link fields and position 1 the
     * second; streamLinkPlaying starts on the first link until openVideo chooses.
     */
    private void loadSpinnerData() {
        streamLinkPlaying = channel.channel_url;
        try {
            dataset.clear();
            dataset.add(channel.link1_label);
            dataset.add(channel.link2_label);

            niceSpinner.attachDataSource(dataset);
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Tells an empty or failed reply apart from being offline: online shows the no-item view,
     * offline shows the failed view with the no-internet text.
     */
    private void onFailRequest() {
        try {
            if (Utils.isOnline(mActivity)) {
                showNoItemView(true);
            } else {
                showFailedView(true, getString(R.string.no_internet_text));
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * The message is set even when hiding, so the empty string from requestAction clears it. Each
     * call sets the retry listener again, replacing the earlier one.
     */
    private void showFailedView(boolean show, String message) {
        try {
            View lay_failed = findViewById(R.id.layoutFailed);
            TextView failed_message = findViewById(R.id.failedMessage);
            failed_message.setText(message);
            if (show) {
                mainContainer.setVisibility(View.GONE);
                lay_failed.setVisibility(View.VISIBLE);
            } else {
                mainContainer.setVisibility(View.VISIBLE);
                lay_failed.setVisibility(View.GONE);
            }
            // A retry tap waits CLICK_DELAY_TIME before requestAction, which then adds its own
            // DELAY_TIME.
            findViewById(R.id.layoutNoConnection).setOnClickListener(v -> new Handler().postDelayed(this::requestAction, Constant.CLICK_DELAY_TIME));
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Toggles the no-item layout against mainContainer, always with the no-post text.
     */
    private void showNoItemView(boolean show) {
        try {
            View lay_no_item = findViewById(R.id.layoutNoItem);
            TextView no_item_message = findViewById(R.id.noItemMessage);

            no_item_message.setText(R.string.no_post_found);

            if (show) {
                mainContainer.setVisibility(View.GONE);
                lay_no_item.setVisibility(View.VISIBLE);
            } else {
                mainContainer.setVisibility(View.VISIBLE);
                lay_no_item.setVisibility(View.GONE);
            }
            // This retry calls requestAction at once; the only wait is the one inside
            // requestAction.
            findViewById(R.id.layoutNoItemFound).setOnClickListener(v -> requestAction());
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Reports which link was opened and shows a count; call's result is what setDataAfterLoading
     * formats.
     */
    private void insertLinkCount() {
        BaseTask baseTask = new BaseTask() {
            @Override
            public void setUiForLoading() {
                super.setUiForLoading();
            }

            @Override
            public Object call() {
                try {

                    Call<CallbackUser> callbackCall;
                    ApiInterface apiInterface = RestAdapter.createAPI(mActivity);

                    // The two counters are sent as a pair: index 0 sends (1, 0), any other index
                    // sends (0, 1), along with the channel type.
                    if (niceSpinner.getSelectedIndex() == 0) {
                        callbackCall = apiInterface.insertLinkCount(Utils.getAPIKey(mActivity), 1, 0, channel.channel_type);
                    } else {
                        callbackCall = apiInterface.insertLinkCount(Utils.getAPIKey(mActivity), 0, 1, channel.channel_type);
                    }

                    callbackCall.enqueue(new Callback<CallbackUser>() {
                        @Override
                        public void onResponse(@NonNull final Call<CallbackUser> call, @NonNull final Response<CallbackUser> response) {
                            CallbackUser res = response.body();
                            if (res != null && res.status.equals(Constant.SUCCESS)) {
                                // Only a success reply updates the count; failures leave the old
                                // value in place.
                                totalCount = res.data.total_count;
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CallbackUser> call, @NonNull Throwable t) {
                        }
                    });
                } catch (Exception e) {
                    Utils.getErrors(e);
                }
                // This returns the count held when the request is queued, not the server's reply,
                // because enqueue does not wait; the reply only updates totalCount for the next
                // call.
                return totalCount;
            }

            @Override
            public void setDataAfterLoading(Object result) {
                // The cast matches the int totalCount that call boxes as its result.
                txtChannelCount.setText(Utils.Format((Integer) result));
            }
        };

        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(baseTask);

    }

    /**
     * Keeps the layout and all players in line with the new orientation: hides the bottom ad view
     * in landscape, passes the change to the stream player manager, and moves the YouTube player
     * into or out of fullscreen.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                findViewById(R.id.adsBottomView).setVisibility(View.GONE);
            } else {
                findViewById(R.id.adsBottomView).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        try {
            // Errors here are swallowed so the YouTube step below still runs.
            PlayerManager.getInstance().onConfigurationChanged(newConfig);
        } catch (Exception e) {
        }

        try {
            // Rotating the device drives YouTube fullscreen, and mAutoRotation follows so back
            // handling stays correct.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (myPlayer != null) {
                    mAutoRotation = true;
                    myPlayer.setFullscreen(true);
                }
            }
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (myPlayer != null) {
                    mAutoRotation = false;
                    myPlayer.setFullscreen(false);
                }
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Pauses the stream player when it is playing and loads an empty URL into the WebView; errors
     * in either step are swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (videoView.getPlayer().isPlaying()) {
                videoView.getPlayer().pause();
            }
        } catch (Exception e) {
        }
        try {
            if (mWebView != null) {
                mWebView.loadUrl("");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * Back is a two-step exit. Outside the DEFAULT_DELAY window each player first gets a chance to
     * use the press; if none does, a prompt shows and exitTime is stamped. A second press inside
     * the window finishes the activity. For example, with a prompt at time t, a press before t
     * plus DEFAULT_DELAY exits.
     */
    private void exitApp() {
        try {
            if (System.currentTimeMillis() - exitTime > Constant.DEFAULT_DELAY) {
                try {
                    // Throws if the channel request has not returned yet, because channel is still
                    // null; the catch logs it and falls through to the exit prompt, so back still
                    // works before data arrives.
                    if (channel.channel_type.equalsIgnoreCase(Constant.TYPE_STREAMING)) {
                        // A true result means the stream player used the press, so nothing else
                        // happens.
                        if (PlayerManager.getInstance().onBackPressed()) return;
                    } else if (channel.channel_type.equalsIgnoreCase(Constant.TYPE_YOUTUBE)) {
                        // Leaves YouTube fullscreen first, when it was entered through this code
                        // or by rotation.
                        if (myPlayer != null && mAutoRotation) {
                            mAutoRotation = false;
                            myPlayer.setFullscreen(false);
                            return;
                        }
                    } else {
                        // Web fullscreen is left through fullscreenCallback, which restores the
                        // window and the hidden views.
                        if (isWebViewFullScreen) {
                            fullscreenCallback.toggledFullscreen(false);
                            return;
                        } else if (webChromeClient.onBackPressed()) {
                            return;
                        }

                        // The chrome client is asked once: a press it used to close its custom
                        // view ends here; otherwise the page steps back when it can.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                            return;
                        }
                    }
                } catch (Exception e) {
                    Utils.getErrors(e);
                }

                try {
                    // The prompt uses a snackbar with yellow text; if setting it up fails, a plain
                    // toast shows the same message.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.press_again_to_exit), Snackbar.LENGTH_LONG);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                } catch (Exception e) {
                    Utils.getErrors(e);
                    Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                }
                // Stamped only after the prompt, so the next press is measured from this moment.
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    /**
     * Stores the player for reuse; a restored player is not set up again, so setYouTubeConfig runs
     * only for a fresh one.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        this.myPlayer = youTubePlayer;
        if (!wasRestored) {
            try {
                setYouTubeConfig();
            } catch (Exception e) {
                Utils.getErrors(e);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable errors show the library's fix dialog, whose result comes back under
        // RECOVERY_REQUEST; others only show a toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = getResources().getString(R.string.error_player);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After the recovery dialog returns, the player is initialized again with the same key from
     * settings; failures are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECOVERY_REQUEST) {
            try {
                getYouTubePlayerProvider().initialize(SessionManager.get().getSettingModel().getYoutube_dev_api(), this);
            } catch (Exception ignored) {
            }
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    /**
     * Built when the activity object is created, so it already exists before openVideo or exitApp
     * call it. It switches the window and the other views in and out of fullscreen for the web
     * player.
     */
    final VideoEnabledWebChromeClient.ToggledFullscreenCallback fullscreenCallback =
            new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @SuppressLint({"InlinedApi", "SourceLockedOrientationActivity"})
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    isWebViewFullScreen = fullscreen;
                    if (fullscreen) {
                        // Entering fullscreen locks landscape, hides the status bar, keeps the
                        // screen on, hides the other sections and sets sticky immersive mode.
                        setRequestedOrientation(LANDSCAPE_ORIENTATION);

                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getWindow().setAttributes(attrs);
                        hideShowOtherComponent(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                        // On Android P and above the window may also lay out past the screen
                        // limits.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                            getWindow().setAttributes(attrs);
                        }
                    } else {
                        // Leaving fullscreen hands orientation back to the system and clears each
                        // flag set on entry.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        hideShowOtherComponent(View.VISIBLE);

                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getWindow().setAttributes(attrs);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                            getWindow().setAttributes(attrs);
                        }
                    }
                }

                // Hides or shows the app bar, top layout and description together, so the player
                // fills the screen in fullscreen.
                private void hideShowOtherComponent(int visibility) {
                    findViewById(R.id.appbar).setVisibility(visibility);
                    findViewById(R.id.topLayout).setVisibility(visibility);
                    findViewById(R.id.descriptionLayout).setVisibility(visibility);
                }

            };
}
