/*
 * Relays start, stop and destroy to every LifecycleAware target in a weakly keyed set.
 */
package app.lifecycle;

import app.target.LifecycleAware;
import app.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class TargetLifecycleListener implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so a target no longer referenced elsewhere can be garbage-collected
     * and drops out of the set without an explicit removal.
     */
    public final Set targets = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        for (LifecycleAware lifecycleAware : (ArrayList<LifecycleAware>) Utils.copyOf((Set) this.targets)) {
            lifecycleAware.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (LifecycleAware lifecycleAware : (ArrayList<LifecycleAware>) Utils.copyOf((Set) this.targets)) {
            lifecycleAware.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleAware lifecycleAware : (ArrayList<LifecycleAware>) Utils.copyOf((Set) this.targets)) {
            lifecycleAware.onStop();
        }
    }
}
