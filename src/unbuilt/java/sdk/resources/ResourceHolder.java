/*
 * Holds three untyped slots and an open flag, filled by one of two constructors. One stores the
 * given lock, executor and pending object and marks the holder open. The other creates a Tracer,
 * an insertion-ordered map and an insertion-ordered set, and leaves open false.
 */
package sdk.resources;

import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.nv0;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

import app.removal.Tracer;

public final class ResourceHolder {
    public final Object lock;
    public final Object cache;
    public final Object pending;
    /**
     * volatile so a change made on one thread is visible to readers on others.
     */
    public volatile boolean open;

    /**
     * Closes a non-null resource and rethrows any failure wrapped in a RuntimeException; null is
     * ignored.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public ResourceHolder(nv0 pending, mu lock, ScheduledExecutorService scheduledExecutorService) {
        this.open = true;
        this.lock = lock;
        this.cache = scheduledExecutorService;
        this.pending = pending;
    }

    public ResourceHolder() {
        this.lock = new Tracer();
        this.cache = new LinkedHashMap();
        this.pending = new LinkedHashSet();
    }
}
