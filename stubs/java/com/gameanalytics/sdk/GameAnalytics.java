// Stand-in for the GameAnalytics Android SDK (com.gameanalytics.sdk:gameanalytics-android), public API only.
// Written from the app's calls; events are recorded to the log, nothing is uploaded.
package com.gameanalytics.sdk;

import android.util.Log;
import java.util.Map;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";

    private GameAnalytics() {
    }

    public static void addBusinessEvent(String currency, int amount, String itemType, String itemId,
                                        String cartType, String receipt, String store, String signature,
                                        Map<String, Object> customFields, boolean mergeFields) {
        Log.i(TAG, "business event " + itemType + "/" + itemId + " " + amount + " " + currency
                + " cart=" + cartType + " fields=" + customFields);
    }
}
