/*
 * Forwards a state change to every listener registered on a RequestManagerTracker, and must run on
 * the main thread.
 */
package app.lifecycle;

import app.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class DelegatingListener implements LifecycleRequest {
    public final RequestManagerTracker owner;

    public DelegatingListener(RequestManagerTracker requestManagerTracker) {
        this.owner = requestManagerTracker;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Iterator it;
        Utils.assertMainThread();
        // Copying the set under the owner's lock means concurrent adds or removes can't disturb
        // this loop, and no lock is held while listeners run.
        synchronized (this.owner) {
            it = new ArrayList((Set) this.owner.listeners).iterator();
        }
        while (it.hasNext()) {
            ((LifecycleRequest) it.next()).onStateChanged(z);
        }
    }
}
