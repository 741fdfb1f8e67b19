// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), public API only.
// Written from the app's calls; events are recorded to the log, nothing is uploaded.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public class AmplitudeClient {
    private static final String TAG = "Amplitude";

    private final String instanceName;
    private Context context;
    private String apiKey;

    AmplitudeClient(String instanceName) {
        this.instanceName = instanceName;
    }

    /** As in the SDK, a missing API key leaves the client uninitialised: events are then dropped. */
    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        if (context == null) {
            Log.e(TAG, "Argument context cannot be null in initialize()");
            return this;
        }
        if (apiKey == null || apiKey.trim().isEmpty()) {
            Log.e(TAG, "Argument apiKey cannot be null or blank in initialize()");
            return this;
        }
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        if (apiKey == null) {
            Log.e(TAG, "Cannot logEvent without calling initialize first (" + instanceName + "): " + eventType);
            return;
        }
        Log.i(TAG, "logEvent " + eventType + " " + eventProperties);
    }
}
