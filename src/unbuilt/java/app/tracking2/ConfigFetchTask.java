/*
 * Runs one of two config-related jobs, chosen by which constructor built the task. Mode 0 sends a
 * PendingRequest through the client handle that the coordinator's session manager holds. On
 * success it queues a ConfigCoordinator for this task on the executor; on failure it releases one
 * permit of the semaphore. Mode 1 posts the given headers to "/config" through an ApiClient and
 * passes the ConfigCallback as the response callback.
 */
package app.tracking2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

import app.tracking2.ConfigCallback;

public final class ConfigFetchTask implements Runnable {

    /**
     * 0 selects the send-and-continue job; 1, or any other value, selects the plain POST.
     */
    public final int type;
    public final Object owner;
    public final Map params;
    public final String path;
    /**
     * The ExecutorService in mode 0; null in mode 1, where it is passed to post as the third
     * argument.
     */
    public final Object extra;
    /**
     * A Semaphore in mode 0, and in mode 1 a ConfigCallback that run() casts to ResponseCallback.
     */
    public final Object callback;

    public ConfigFetchTask(ConfigCoordinator owner, PendingRequest params, String path, ExecutorService executor, Semaphore semaphore) {
        this.type = 0;
        this.owner = owner;
        this.params = params;
        this.path = path;
        this.extra = executor;
        this.callback = semaphore;
    }

    public ConfigFetchTask(ApiClient params, HashMap headers, ConfigCallback callback) {
        this.type = 1;
        this.owner = params;
        this.path = "/config";
        this.params = headers;
        this.extra = null;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean success;
        int type = this.type;
        Object extra = this.extra;
        Object callback = this.callback;
        Map params = this.params;
        Object owner = this.owner;
        switch (type) {
            case 0:
                SessionManager2 sessionManager = (SessionManager2) ((ConfigCoordinator) owner).target;
                try {
                    // A false result is treated the same as an IOException: both lead to the
                    // semaphore release below.
                    success = ((PendingRequest) params).send((ClientHandle) sessionManager.sendHandler.holder.first);
                } catch (Exception e) {
                    // only an IOException raised by the send is handled here
                    if (!(e instanceof IOException)) {
                        // Any exception other than an IOException leaves run() uncaught.
                        throw e;
                    }
                    CommonUtils.logException(e);
                    success = false;
                }
                // Exactly one of the two branches runs: either the follow-up task is queued or one
                // permit is released, never both.
                if (success) {
                    ((ExecutorService) extra).execute(new ConfigCoordinator(this, 1));
                    return;
                } else {
                    ((Semaphore) callback).release();
                    return;
                }
            // Mode 1: the path is fixed to "/config" and extra is null, so post gets no third map.
            default:
                ((ApiClient) owner).post(this.path, params, (Map) extra, (ResponseCallback) callback);
        }
    }
}
