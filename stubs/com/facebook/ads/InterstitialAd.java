// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config.listener);
    }

    /**
     * Always returns false and shows nothing in this stub; the SDK displays a loaded interstitial.
     */
    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        private AdListener listener;

        public InterstitialLoadAdConfig withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
