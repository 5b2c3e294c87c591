// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
