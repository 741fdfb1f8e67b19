// Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform), public API only.
// Written from the app's calls. No consent form is shown: the consent status is NOT_REQUIRED, so ads may be requested.
package com.google.android.ump;

public interface ConsentInformation {
    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {}
    }

    int getConsentStatus();

    boolean canRequestAds();

    boolean isConsentFormAvailable();

    void reset();
}
