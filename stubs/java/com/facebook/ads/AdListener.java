// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), public API only.
// Written from the app's calls; no ad ever fills: every load ends in onError with NO_FILL.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
