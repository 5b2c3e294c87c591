// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

import android.content.Context;

/**
 * Imitates the rewarded interstitial ad; show never displays anything and always returns false,
 * unlike the real SDK, which returns true for a loaded ad it shows.
 */
public class RewardedInterstitialAd extends BaseAd {
    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialAdLoadConfig buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfig();
    }

    public void loadAd(RewardedInterstitialAdLoadConfig config) {
        load(config.listener);
    }

    public RewardedInterstitialAdShowConfig buildShowAdConfig() {
        return new RewardedInterstitialAdShowConfig();
    }

    public boolean show(RewardedInterstitialAdShowConfig config) {
        return false;
    }

    public static class RewardedInterstitialAdLoadConfig {
        private RewardedInterstitialAdListener listener;

        public RewardedInterstitialAdLoadConfig withAdListener(RewardedInterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedInterstitialAdLoadConfig build() {
            return this;
        }
    }

    public static class RewardedInterstitialAdShowConfig {
        public RewardedInterstitialAdShowConfig withAppOrientation(int orientation) {
            return this;
        }

        public RewardedInterstitialAdShowConfig build() {
            return this;
        }
    }
}
