// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

import android.content.Context;

/**
 * Imitates the rewarded video ad; the constructor ignores its context and placement ID, which the
 * real SDK uses.
 */
public class RewardedVideoAd extends BaseAd {
    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoLoadAdConfig buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfig();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(config.listener);
    }

    public static class RewardedVideoLoadAdConfig {
        private AdListener listener;

        public RewardedVideoLoadAdConfig withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return this;
        }
    }
}
