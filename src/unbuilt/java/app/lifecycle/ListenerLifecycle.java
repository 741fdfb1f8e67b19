/*
 * Adapts an androidx Lifecycle into LifecycleListener callbacks. The constructor passes itself to
 * the lifecycle, and the annotated methods relay start, stop and destroy to each registered
 * listener. addListener replays the current state at once, so a listener added late still starts
 * in step with the lifecycle.
 */
package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ListenerLifecycle implements ListenerRegistry, LifecycleObserver {
    public final Lifecycle lifecycle;
    /**
     * Being a HashSet, adding the same listener twice keeps one entry, yet addListener still
     * replays the state to it on every call.
     */
    public final HashSet listeners = new HashSet();

    public ListenerLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.a(this);
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        this.listeners.add(listener);
        // DESTROYED replays onDestroy, a state that passes the a(STARTED) check replays onStart,
        // and any other state replays onStop.
        Lifecycle.State currentState = ((LifecycleRegistry) this.lifecycle).d;
        if (currentState == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (currentState.a(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Iterates over the list Utils.copyOf returns for the listener set, and the stop and start
        // handlers below do the same.
        Iterator it = ((ArrayList) Utils.copyOf(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onDestroy();
        }
        // Listeners are told first; only then is this observer passed to b on the owner's
        // lifecycle, and the listener set itself is not cleared.
        owner.getLifecycle().b(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
        Iterator it = ((ArrayList) Utils.copyOf(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
        Iterator it = ((ArrayList) Utils.copyOf(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStop();
        }
    }
}
