// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Never loaded, so it has no ad texts (null) and no call to action.
 */
public class NativeBannerAd extends BaseAd {
    public NativeBannerAd(Context context, String placementId) {
    }

    public NativeBannerLoadAdConfig buildLoadAdConfig() {
        return new NativeBannerLoadAdConfig();
    }

    public void loadAd(NativeBannerLoadAdConfig config) {
        load(config.listener);
    }

    /**
     * Always true in this stub; the SDK reports true only for an ad that has gone stale.
     */
    public boolean isAdInvalidated() {
        return true;
    }

    public void unregisterView() {
    }

    /**
     * Does nothing in this stub; the SDK binds these views for clicks and impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public static class NativeBannerLoadAdConfig {
        private NativeAdListener listener;

        public NativeBannerLoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeBannerLoadAdConfig build() {
            return this;
        }
    }
}
