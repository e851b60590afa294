// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the served play-services-ads
// (19.0.1) lacks the interstitial API this app calls and no newer one is served. No ad server can
// be reached, so every load answers "no ad" on the main thread; only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is no ad server to reach, so there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
