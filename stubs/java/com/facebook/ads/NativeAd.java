// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), public API only.
// Written from the app's calls; no ad ever fills: every load ends in onError with NO_FILL.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

/**
 * Native ad that never fills: loadAd reports NO_FILL through BaseAd, asset getters give null or
 * false, and view registration does nothing.
 */
public class NativeAd extends BaseAd {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        deliverNoFill(config.listener);
    }

    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdCallToAction() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getSponsoredTranslation() { return null; }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {}

    public void unregisterView() {}

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;
        NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) { this.listener = listener; return this; }
        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }
}
