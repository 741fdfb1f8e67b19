/*
 * LifecycleListener that, on destroy, removes a Lifecycle's entry from the ApiClient's
 * lifecycleMap, so RequestManagerRetriever builds a new manager next time; start and stop do
 * nothing.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

import app.tracking2.ApiClient;

public final class LifecycleRemover implements LifecycleListener {
    public final ApiClient registry;
    public final Lifecycle lifecycle;

    public LifecycleRemover(ApiClient apiClient, Lifecycle lifecycle) {
        this.registry = apiClient;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onDestroy() {
        ((Map) this.registry.lifecycleMap).remove(this.lifecycle);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
