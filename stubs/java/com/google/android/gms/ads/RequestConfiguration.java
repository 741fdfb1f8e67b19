// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API only.
// Written from the app's calls; no ad ever fills: every load ends in the failure callback.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds test device ids and a personalization state set through Builder, which starts at DEFAULT
 * and treats a null id list as empty.
 */
public class RequestConfiguration {
    public enum PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

    private final List<String> testDeviceIds;
    private final PublisherPrivacyPersonalizationState personalizationState;

    RequestConfiguration(List<String> testDeviceIds, PublisherPrivacyPersonalizationState state) {
        this.testDeviceIds = testDeviceIds;
        this.personalizationState = state;
    }

    public List<String> getTestDeviceIds() { return new ArrayList<>(testDeviceIds); }
    public PublisherPrivacyPersonalizationState getPublisherPrivacyPersonalizationState() { return personalizationState; }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();
        private PublisherPrivacyPersonalizationState personalizationState = PublisherPrivacyPersonalizationState.DEFAULT;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) this.testDeviceIds.addAll(testDeviceIds);
            return this;
        }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            this.personalizationState = state;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds, personalizationState);
        }
    }
}
