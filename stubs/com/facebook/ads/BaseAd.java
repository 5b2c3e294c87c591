// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the non-view ads share: a load answers the listener with NO_FILL on the main looper, unless
 * destroy() dropped the listener first.
 */
abstract class BaseAd implements Ad {
    private AdListener listener;

    void load(AdListener adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
