/*
 * Wraps Google Mobile Ads in two static entry points. MainAppId initialises the SDK with the
 * application context, and forBanner starts a Banner builder. The builder's setters only record
 * values and return the same object. show() then applies those values to the given AdView, adds
 * the view to the layout and requests an ad.
 */
package com.dravanix.equinoxetv.utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Builds and loads a banner ad into a layout.
 */
public class EasyAdsDynamic {

    public static void MainAppId(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext());
    }

    public static Banner forBanner(Activity activity) {
        // The activity is not kept; each call returns a new builder.
        return new Banner();
    }

    public static class Banner {
        private LinearLayout layout;
        private AdView adView;
        private AdListener listener;
        private String adUnitId;
        private AdSize adSize;

        public Banner withLayout(LinearLayout layout, AdView adView) {
            this.layout = layout;
            this.adView = adView;
            return this;
        }

        public Banner listener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Banner adUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Banner adSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        /**
         * withLayout must be called first, because a null layout or adView fails here; the
         * listener is optional.
         */
        public void show() {
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(adSize);
            if (listener != null) {
                adView.setAdListener(listener);
            }
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
