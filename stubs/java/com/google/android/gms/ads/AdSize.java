// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the served play-services-ads
// (19.0.1) lacks the interstitial API this app calls and no newer one is served. No ad server can
// be reached, so every load answers "no ad" on the main thread; only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width in dp, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
