// Stand-in for the AppsFlyer Android SDK (com.appsflyer:af-android-sdk), public API only.
// Written from the app's calls; nothing is sent, the calls are recorded to the log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        Log.i(TAG, "init " + devKey);
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start (dev key " + devKey + ")");
    }
}
