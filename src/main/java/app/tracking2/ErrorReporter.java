package app.tracking2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import org.json.JSONObject;

/**
 * Reports the tracker's own errors from a background thread (BackgroundTask kind 2 gathers the
 * device facts, kind 3 sends a report). No report service is reachable here, so a report is
 * written to the log.
 */
public final class ErrorReporter {
    private static ErrorReporter instance;

    public final Context context;
    public final Handler handler;
    public DeviceInfo deviceInfo;

    private ErrorReporter(Context context, Boolean limitDataSharing) {
        this.context = context;
        HandlerThread thread = new HandlerThread("ErrorReporter");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        handler.post(new BackgroundTask(this, 2, limitDataSharing));
    }

    public static synchronized ErrorReporter getInstance(Context context, Boolean limitDataSharing) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalStateException("ErrorReporter needs a context");
            }
            instance = new ErrorReporter(context.getApplicationContext(), limitDataSharing);
        }
        return instance;
    }

    public static void sendReport(ErrorReporter reporter, JSONObject report) {
        Log.e("ErrorReporter", report.toString());
    }
}
