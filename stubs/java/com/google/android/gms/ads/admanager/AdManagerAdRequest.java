// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API only.
// Written from the app's calls; no ad ever fills: every load ends in the failure callback.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
