// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API only.
// Written from the app's calls; no ad ever fills: every load ends in the failure callback.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    /** Used by the stand-in's load methods: reports "no fill" to the callback on the main thread. */
    public static <T> void deliverNoFill(final AdLoadCallback<T> callback) {
        LoadAdError.postNoFill(new Runnable() {
            @Override public void run() { callback.onAdFailedToLoad(LoadAdError.noFill()); }
        });
    }
}
