/*
 * Start, stop and destroy callbacks, relayed by ListenerLifecycle and TargetLifecycleListener.
 */
package app.lifecycle;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
