// Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform), public API only.
// Written from the app's calls. No consent form is shown: the consent status is NOT_REQUIRED, so ads may be requested.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation() {
                private int status = ConsentStatus.NOT_REQUIRED;

                @Override public int getConsentStatus() { return status; }

                @Override public boolean canRequestAds() {
                    return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
                }

                @Override public boolean isConsentFormAvailable() { return false; }

                @Override public void reset() { status = ConsentStatus.NOT_REQUIRED; }
            };
        }
        return consentInformation;
    }
}
