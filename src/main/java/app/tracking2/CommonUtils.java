package app.tracking2;

import android.util.Log;

/** Small helpers of the event tracker: empty checks and error logging. */
public final class CommonUtils {
    private static final String TAG = "Tracker";

    private CommonUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Exception", throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
