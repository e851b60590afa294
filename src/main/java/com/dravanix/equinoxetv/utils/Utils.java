/*
 * Static helpers shared across screens: the API base URL and key read from string resources, a
 * Retrofit settings request whose result is stored in SessionManager, Glide image loading, HTML
 * rendering of channel descriptions, share and store intents, and Google Mobile Ads banners and
 * interstitials. The stored settings model drives later calls: isEnabledMandatoryLogin,
 * showBannerAd, loadFirstTimeInterstitialAds and showInterstitialAds all read it, and while it is
 * null they return false, hide the banner or do nothing. requestSettingApi must therefore complete
 * before those calls can act. Interstitial state lives in two static fields shared by every
 * caller.
 */
package com.dravanix.equinoxetv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dravanix.equinoxetv.BuildConfig;
import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.api.RestAdapter;
import com.dravanix.equinoxetv.callbacks.CallbackSettings;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.models.Channel;
import com.dravanix.equinoxetv.models.Setting;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {

    /*
     * Webservices
     * */
    public static String getAPIUrl(Context context) {
        // The base URL and key come from string resources, so they are fixed per build; getFCMUrl
        // and the image helpers append paths to this value.
        return context.getString(R.string.api_url);
    }

    public static String getAPIKey(Context context) {
        return context.getString(R.string.api_key);
    }

    /**
     * The token is appended as it is, without URL encoding.
     */
    public static String getFCMUrl(Context context, String fcm_token) {
        return getAPIUrl(context) + "/register.php?token=" + fcm_token;
    }

    /**
     * Routes every error through sout, so the catch blocks that call getErrors all report in one
     * place.
     */
    public static void getErrors(Exception e) {
        sout(" Error : " + Log.getStackTraceString(e));
    }

    /**
     * Returns true for null, a string that is blank after trimming, and an empty Map, List or
     * Object array; any other value, including an empty Set or a primitive array, counts as
     * non-empty.
     */
    public static boolean isEmpty(Object data) {
        if (data == null) return true;
        if ((data instanceof String) && (((String) data).trim().length() == 0)) {
            return true;
        }
        if (data instanceof Map<?, ?>) {
            return ((Map<?, ?>) data).isEmpty();
        }
        if (data instanceof List<?>) {
            return ((List<?>) data).isEmpty();
        }
        if (data instanceof Object[]) {
            return (((Object[]) data).length == 0);
        }
        return false;
    }

    /**
     * Forces right-to-left layout on the whole window, and passes any exception, such as one from
     * a null window, to getErrors instead of propagating it.
     */
    public static void RTLSupport(Window w) {
        try {
            w.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } catch (Exception e) {
            getErrors(e);
        }
    }

    public static boolean isOnline(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 the check uses NetworkCapabilities: Wi-Fi, cellular, Ethernet and VPN
        // transports count as online. Below 23 the deprecated NetworkInfo is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cm != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                }
            }
            // Reached when there is no ConnectivityManager, no active network, or a network with
            // none of the four listed transports.
            return false;
        } else {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }
    }

    public static boolean isValidateEmail(String email) {
        Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * This variant still stores the settings on success, but it notifies no caller.
     */
    public static void requestSettingApi(Context context) {
        requestSettingApi(context, null);
    }

    /**
     * The call is asynchronous through Retrofit's enqueue, so this method returns at once. Callers
     * that need the settings pass a Handler and wait for a Message whose what is HANDLER_SUCCESS
     * or HANDLER_FAILURE.
     */
    public static void requestSettingApi(Context context, Handler useHandler) {
        try {
            Call<CallbackSettings> call = RestAdapter.createAPI(context).getSettings(getAPIKey(context));
            call.enqueue(new Callback<CallbackSettings>() {
                @Override
                public void onResponse(Call<CallbackSettings> call, Response<CallbackSettings> response) {
                    CallbackSettings resp = response.body();
                    Message m = Message.obtain();
                    // A null body or any status other than Constant.SUCCESS counts as failure and
                    // leaves the previously stored settings unchanged.
                    if (resp != null && resp.status.equals(Constant.SUCCESS)) {
                        // The settings are stored before the message is sent, so the Handler can
                        // read SessionManager.get().getSettingModel() as soon as HANDLER_SUCCESS
                        // arrives.
                        SessionManager.get().setSettingModel(resp.data);
                        m.what = Constant.HANDLER_SUCCESS;
                    } else {
                        m.what = Constant.HANDLER_FAILURE;
                    }
                    if (useHandler != null) {
                        m.setTarget(useHandler);
                        m.sendToTarget();
                    }
                }

                @Override
                public void onFailure(Call<CallbackSettings> call, Throwable t) {
                    sout(t.getMessage());
                    // Network and conversion failures end here and report HANDLER_FAILURE, the
                    // same as a bad response.
                    if (useHandler != null) {
                        Message m = Message.obtain();
                        m.setTarget(useHandler);
                        m.what = Constant.HANDLER_FAILURE;
                        m.sendToTarget();
                    }
                }
            });
        } catch (Exception e) {
            getErrors(e);
        }
    }

    /**
     * Returns false until settings have been loaded, so mandatory login stays off by default.
     */
    public static boolean isEnabledMandatoryLogin() {
        return SessionManager.get().getSettingModel() != null && SessionManager.get().getSettingModel().getApp_mandatory_login() == 1;
    }

    /**
     * Wraps the channel description in an HTML page that uses a font from res/font and a fixed
     * text colour, then loads it with a null base URL. The description text is inserted as markup,
     * so any HTML in it is rendered.
     */
    public static void setDescriptionWebView(Context context, Channel mChannel, WebView webView_description) {
        try {
            webView_description.setBackgroundColor(Color.parseColor("#f2f2f2"));
            webView_description.setFocusableInTouchMode(false);
            webView_description.setFocusable(false);
            webView_description.getSettings().setDefaultTextEncodingName("UTF-8");
            webView_description.getSettings().setDefaultFontSize(context.getResources().getInteger(R.integer.font_size));//font size
            String text;

            String regularStyle = "@font-face {" +
                    "font-family: MyFont;" +
                    "src: url(\"file:///android_res/font/poppins_regular.otf\")" +
                    "}" +
                    "body{" +
                    "font-family: MyFont;" +
                    "color: #525252;" +
                    "}";
            // The two branches differ only in dir="rtl" on the body, which follows the session's
            // RTL setting.
            if (SessionManager.get().isRTLOn()) {
                text = mChannel.channel_description;
                webView_description.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">" + regularStyle + "</style></head><body dir=\"rtl\">" + text + "</body></html>", "text/html; charset=UTF-8", "utf-8", null);
            } else {
                text = mChannel.channel_description;
                webView_description.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">" + regularStyle + "</style></head><body>" + text + "</body></html>", "text/html; charset=UTF-8", "utf-8", null);
            }
        } catch (Exception e) {
            getErrors(e);
        }
    }

    public static void setChannelImageView(Context mContext, Channel channel, String youTubeVideoID, ImageView img_channel) {
        try {
            if (channel.getChannel_type().equalsIgnoreCase(Constant.TYPE_YOUTUBE) && !youTubeVideoID.equalsIgnoreCase("")) {
                String channelYouTubeImg = Constant.YOUTUBE_IMG + youTubeVideoID + Constant.DEFAULT_YOUTUBE_IMG;
                Glide.with(mContext).load(channelYouTubeImg)
                        .placeholder(R.drawable.image_load)
                        .into(img_channel);
            } else if (youTubeVideoID.equalsIgnoreCase("")) {
                Glide.with(mContext).load(getAPIUrl(mContext) + Constant.IMAGE_UPLOAD + channel.getChannel_image())
                        .placeholder(R.drawable.image_load)
                        .into(img_channel);
            }
        } catch (Exception e) {
            getErrors(e);
        }
    }

    /**
     * Falls back to the launcher icon on any exception thrown while the request is built, for
     * example from a null settingModel.
     */
    public static void setSettingImageView(Context mContext, Setting settingModel, ImageView img_logo) {
        try {
            Glide.with(mContext).load(Utils.getAPIUrl(mContext) + Constant.IMAGE_LOGO_PATH + settingModel.getApp_logo())
                    .placeholder(R.drawable.image_load)
                    .into(img_logo);
        } catch (Exception e) {
            Glide.with(mContext).load(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img_logo);
        }
    }

    public static void sout(String s) {
    }

    /**
     * Shortens a count by thousands. size is the integer part of log10, lowered to a multiple of
     * 3, which picks both the suffix c[size/3 - 1] and the divisor 10^size; the quotient is
     * rounded to two decimals. For 1234567, size is 6, and 1.234567 becomes 1.23, giving "1.23m".
     * For 45678, size 4 is lowered to 3, giving "45.68k". For 1000 the result is "1.0k" because
     * the value is a double. 999 and below come back unchanged.
     */
    public static String Format(Integer number) {
        char[] c = new char[]{'k', 'm', 'b', 't'};
        int decimalPlaces = 2;
        // Zero is special-cased because log10(0) is negative infinity. A negative number gives
        // NaN, which casts to 0, so it is also returned unchanged.
        int size = (number != 0) ? (int) Math.log10(number) : 0;
        if (size >= 3) {
            while (size % 3 != 0) {
                size = size - 1;
            }
        }
        double notation = Math.pow(10, size);
        String result = (size >= 3) ? (Math.round((number / notation) * Math.pow(10, decimalPlaces)) / Math.pow(10, decimalPlaces)) + "" + c[(size / 3) - 1] : +number + "";
        return result;
    }

    /**
     * The shared text has three blocks separated by blank lines: the title, then the share-content
     * resource, both stripped of HTML tags through Html.fromHtml, then the store URL with this
     * app's package name appended.
     */
    public static void shareApp(Activity mContext, String shareTitle) {
        String shareBody = Html.fromHtml(shareTitle).toString();
        String strShareContent = Html.fromHtml(mContext.getResources().getString(R.string.strShareContent)).toString();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n\n" + strShareContent + "\n\n" + Constant.DEFAULT_UPDATE_URL + mContext.getPackageName());
        sendIntent.setType("text/plain");
        mContext.startActivity(sendIntent);
    }

    public static void shareApp(Activity mContext) {
        String shareTitle = mContext.getResources().getString(R.string.strShareTitle);
        shareApp(mContext, shareTitle);
    }

    /**
     * Reads a value fixed at build time, so it needs no Context.
     */
    public static String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Falls back to 1 when the package manager cannot find this package.
     */
    public static int getAppVersionCode(Context context) {
        int version = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            getErrors(e);
        }
        return version;
    }

    /**
     * The new-task flag lets a non-Activity context start the intent, but finish_activity true
     * requires mContext to be an Activity. The transition call is wrapped, so its cast exception
     * is ignored for other contexts.
     */
    public static void openStore(Context mContext, String store_url, boolean finish_activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(store_url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        if (finish_activity) {
            ((Activity) mContext).finish();
        }
        try {
            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
        }
    }

    /**
     * This blocks on the network, so it must not run on the main thread. It returns null on an IO
     * error; the stream and the connection are closed either way.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null, not an exception, when the bytes cannot be decoded as
                // an image, so callers get null in that case too.
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Makes the bottom ad container visible, then fills it with an adaptive banner through
     * EasyAdsDynamic when the settings enable banner ads. It hides the container again when
     * banners are off or settings are not loaded yet. All exceptions, such as one from a layout
     * without adsBottomView, are swallowed.
     */
    public static void showBannerAd(Activity mActivity) {
        try {
            LinearLayout adView_layout = mActivity.findViewById(R.id.adsBottomView);
            adView_layout.setVisibility(View.VISIBLE);
            Setting settingModel = SessionManager.get().getSettingModel();
            if (settingModel != null) {
                if (settingModel.getBanner_ad() == 1) {
                    EasyAdsDynamic.MainAppId(mActivity);
                    AdView adView = new AdView(mActivity);
                    // Clearing the container first means repeated calls replace the banner rather
                    // than stacking several.
                    adView_layout.removeAllViews();
                    EasyAdsDynamic.forBanner(mActivity)
                            .withLayout(adView_layout, adView)
                            .listener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    sout("onAdFailedToLoad:: " + adError.getMessage());
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            })
                            .adUnitId(settingModel.getBanner_ad_id())
                            .adSize(getAdSize(mActivity))
                            .show();
                } else {
                    adView_layout.setVisibility(View.GONE);
                }
            } else {
                adView_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts the screen width from pixels to dp (for example, 1080 px at density 2.75 gives 392)
     * and asks the ads SDK for an anchored adaptive banner of that width.
     */
    private static AdSize getAdSize(Activity mActivity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depends on the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                mActivity, adWidth);
    }

    /**
     * Shared by all activities: set when an interstitial finishes loading, and cleared when it is
     * shown, dismissed or fails to load. A non-null value therefore means a ready ad that has not
     * been shown.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * Needs loaded settings for the ad unit id and does nothing without them. After an ad is
     * dismissed it calls itself again with the same activity, so one ad is kept preloaded for the
     * next showInterstitialAds.
     */
    public static void loadFirstTimeInterstitialAds(final Activity mActivity) {
        Setting settingModel = SessionManager.get().getSettingModel();
        if (settingModel != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mActivity, settingModel.getInterstital_ad_id(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Clearing on show means the same ad object is never shown twice.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mInterstitialAd = null;
                            loadFirstTimeInterstitialAds(mActivity);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError e) {
                    mInterstitialAd = null;
                }
            });
        }
    }

    /**
     * Counts calls to showInterstitialAds since an ad was last due. It is static, so every screen
     * shares it, and it resets only when an ad becomes due or the process restarts.
     */
    public static int LAUNCHED_AD = 0;

    /**
     * With a click threshold N, the counter rises by one per call until it reaches N, and the next
     * call resets it and shows the ad, so an ad is due every N+1 calls. N = 2 skips calls 1 and 2
     * and shows on call 3, while N = 0 shows on every call. If no ad is loaded when one is due,
     * the counter still resets and nothing is shown.
     */
    public static void showInterstitialAds(Activity mActivity) {
        Setting settingModel = SessionManager.get().getSettingModel();
        if (settingModel != null && settingModel.getInterstital_ad() == 1) {
            int interstitial_count = settingModel.getInterstital_ad_click();
            if (interstitial_count <= LAUNCHED_AD) {
                LAUNCHED_AD = 0;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(mActivity);
                }
            } else {
                LAUNCHED_AD++;
            }
        }
    }
}
