// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API only.
// Written from the app's calls; no ad ever fills: every load ends in the failure callback.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
