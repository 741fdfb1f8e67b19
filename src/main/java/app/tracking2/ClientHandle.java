package app.tracking2;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;

import app.tracking.EventQueue;

/**
 * The running event tracker (Singular): made once by App with the app's tracker settings. There
 * is no tracker service to send to, so events are written to the log.
 */
public final class ClientHandle {
    public static ClientHandle instance;

    public final Context context;
    public final EventQueue config;

    private ClientHandle(Context context, EventQueue config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized ClientHandle create(Context context, EventQueue config) throws IOException {
        if (context == null || config == null) {
            throw new IOException("Tracker needs a context and a config");
        }
        instance = new ClientHandle(context.getApplicationContext(), config);
        return instance;
    }

    public boolean logEvent(String name, JSONObject properties) {
        Log.i("Tracker", "event " + name + " " + properties);
        return true;
    }
}
