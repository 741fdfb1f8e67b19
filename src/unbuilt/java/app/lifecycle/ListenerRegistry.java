/*
 * Adds and removes LifecycleListeners; ListenerLifecycle implements it.
 */
package app.lifecycle;

public interface ListenerRegistry {
    void addListener(LifecycleListener listener);
    void removeListener(LifecycleListener listener);
}
