// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the served play-services-ads
// (19.0.1) lacks the interstitial API this app calls and no newer one is served. No ad server can
// be reached, so every load answers "no ad" on the main thread; only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    private static int loads;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No ad to show.")));
    }

    /** How many loads were asked for in this process. */
    public static int getLoadCount() {
        return loads;
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
