/*
 * Module that is initialized as soon as initialize is called and that owns three helper tasks. It
 * lazily creates a single handler bound to the main looper.
 */
package app.tracking;

import android.os.Looper;

import com.google.android.gms.internal.ads.wz0;

import app.core.TaggedHolder;
import scheduling.ScheduledTask;
import tasks.DeferredTask;

public final class MainThreadModule extends InitializableModule {
    public wz0 handler;
    public boolean active = true;
    public final DeferredTask deferredTask = new DeferredTask(this, 24);
    public final ScheduledTask scheduledTask = new ScheduledTask(this);
    public final TaggedHolder idleTask = new TaggedHolder(this);

    public MainThreadModule(AnalyticsCore analyticsCore) {
        super(analyticsCore);
    }

    @Override
    public final boolean isDeferred() {
        // Returning false lets initialize mark this module initialized immediately.
        return false;
    }

    public final void ensureHandler() {
        checkThread();
        // Created once on first call and reused after that. The thread check runs before it on
        // every call.
        if (handler == null) {
            handler = new wz0(Looper.getMainLooper(), 1);
        }
    }
}
