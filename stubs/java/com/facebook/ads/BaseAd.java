// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), public API only.
// Written from the app's calls; no ad ever fills: every load ends in onError with NO_FILL.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Shared part of this stand-in's ad classes: a load reports NO_FILL to the listener on the main thread. */
public abstract class BaseAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    @Override public String getPlacementId() { return placementId; }
    @Override public boolean isAdInvalidated() { return destroyed; }
    @Override public void destroy() { destroyed = true; }

    public boolean isAdLoaded() { return false; }

    void deliverNoFill(final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { listener.onError(BaseAd.this, AdError.NO_FILL); }
        });
    }
}
