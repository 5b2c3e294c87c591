/*
 * Builds the com.facebook.ads listeners that screens attach when loading ads, from one lazily made
 * shared instance. The banner listener only toggles its container's visibility. The interstitial
 * wrapper shows the ad as soon as it loads and forwards each callback to an optional listener. The
 * rewarded video loader only logs each event under a given tag.
 */
package com.solletor.dictionary.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

public class AdListenerUtils {
    private AdListenerUtils() {}

    /**
     * The holder class is initialised on the first getInstance call and the JVM runs that once, so
     * every caller gets the same instance.
     */
    private static class SingletonHolder {
        static final AdListenerUtils INSTANCE = new AdListenerUtils();
    }

    // Static method to provide access to the instance
    public static AdListenerUtils getInstance() {
        return AdListenerUtils.SingletonHolder.INSTANCE;
    }

    /**
     * The banner's listener: the container is shown when an ad loads and stays hidden on error.
     */
    public AdListener viewListener(final View container) {
        return new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An error leaves the container hidden, so no empty banner space appears.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    /**
     * Loads the interstitial and shows it once loaded. Every callback is passed on to adListener
     * when it is not null.
     */
    public void loadInterstitial(final InterstitialAd interstitialAd, final AdListener adListener) {
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (adListener != null) adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown before the caller's onAdLoaded runs.
                interstitialAd.show();
                if (adListener != null) adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (adListener != null) adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (adListener != null) adListener.onLoggingImpression(ad);
            }
        }).build());
    }

    /**
     * Sets a listener that logs under tag on the rewarded video ad, and loads it.
     */
    public void rewardedVideoAdListener(final String tag, RewardedVideoAd rewardedVideoAd) {
        // The ad is only loaded here; showing it is left to whoever holds rewardedVideoAd.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Rewarded video ad impression logged!");
            }
        }).build());
    }
}
