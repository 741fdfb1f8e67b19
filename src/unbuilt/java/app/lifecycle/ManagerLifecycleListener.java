/*
 * Keeps a request listener registered with the tracker for the application context, but only
 * between onStart and onStop. onDestroy does nothing.
 */
package app.lifecycle;

import android.content.Context;

import java.util.Set;

/**
 * A {@link LifecycleObserver} that adds its listener to the shared
 * {@link RequestManagerTracker} when started and removes it when stopped.
 */
public final class ManagerLifecycleListener implements LifecycleObserver {
  public final Context appContext;
  public final LifecycleRequest listener;

  public ManagerLifecycleListener(Context context,
      com.bumptech.glide.o_2 requestManager) {
    // Holds the application context instead of the passed one, and later looks the tracker up
    // through it.
    this.appContext = context.getApplicationContext();
    this.listener = requestManager;
  }

  @Override public final void onStart() {
    RequestManagerTracker tracker = RequestManagerTracker.get(appContext);
    LifecycleRequest x = listener;
    // The set update and the start check happen under one lock, so concurrent onStart and onStop
    // calls cannot interleave between them.
    synchronized (tracker) {
      ((Set) tracker.listeners).add(x);
      tracker.startIfNeeded();
    }
  }

  @Override public final void onStop() {
    RequestManagerTracker tracker = RequestManagerTracker.get(appContext);
    LifecycleRequest x = listener;
    synchronized (tracker) {
      ((Set) tracker.listeners).remove(x);
      tracker.stopIfNeeded();
    }
  }

  @Override public final void onDestroy() {
  }
}
