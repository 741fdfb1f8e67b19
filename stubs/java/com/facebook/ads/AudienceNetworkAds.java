// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), public API only.
// Written from the app's calls; initialisation completes at once, no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized(Context context) {
        return initialized;
    }
}
