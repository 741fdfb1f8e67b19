// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API only.
// Written from the app's calls; no ad ever fills: every load ends in the failure callback.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
    String getType();
}
