// Stand-in for Firebase Crashlytics (public API only): records to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Unlike Crashlytics, no report is kept or uploaded; each call writes one log line.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "userId=" + id);
    }
}
