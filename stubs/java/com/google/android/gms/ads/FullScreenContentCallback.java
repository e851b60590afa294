// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the served play-services-ads
// (19.0.1) lacks the interstitial API this app calls and no newer one is served. No ad server can
// be reached, so every load answers "no ad" on the main thread; only the members this app calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
