// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API only.
// Written from the app's calls; no ad ever fills: every load ends in the failure callback.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    /** Only a loaded collapsible banner is collapsible; this stand-in never loads one. */
    public boolean isCollapsible() { return false; }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.deliverNoFill();
        }
    }

    public void destroy() {}
}
