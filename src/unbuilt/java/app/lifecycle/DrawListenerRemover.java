/*
 * Runs on the main thread after a draw. It marks the tracker registry and the owning DrawOwner as
 * initialized, detaches the draw listener from the view and empties the owner's pending
 * collection.
 */
package app.lifecycle;

import android.view.View;
import android.view.ViewTreeObserver;

import app.bitmap.TrackerRegistry;
import app.util.Utils;

public final class DrawListenerRemover implements Runnable {
    public final DrawListener host;
    public final ViewTreeObserver.OnDrawListener listener;

    public DrawListenerRemover(DrawListener host, ViewTreeObserver.OnDrawListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void run() {
        TrackerRegistry registryInstance = TrackerRegistry.get();
        Utils.assertMainThread();
        registryInstance.instance.set(true);
        // host.host is the DrawOwner that created the DrawListener, so this is where that owner
        // becomes initialized.
        this.host.host.initialized = true;
        View view = this.host.view;
        ViewTreeObserver.OnDrawListener drawListener = this.listener;
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
        this.host.host.pending.clear();
    }
}
