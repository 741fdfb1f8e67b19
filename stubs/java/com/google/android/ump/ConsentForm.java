// Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform), public API only.
// Written from the app's calls. No consent form is shown: the consent status is NOT_REQUIRED, so ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
