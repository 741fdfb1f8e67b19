/*
 * Base for modules that register with the core when constructed and then go through a one-shot
 * initialize. Calling it twice throws, and modules that are not deferred add to the core's
 * initialized count.
 */
package app.tracking;

public abstract class InitializableModule extends BaseModule {
    public boolean initialized;

    public InitializableModule(AnalyticsCore analyticsCore) {
        super(analyticsCore);
        ((AnalyticsCore) this.core).moduleCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A deferred module stays uninitialized here, so checkInitialized keeps throwing and
        // initialize may be called again.
        if (!isDeferred()) {
            ((AnalyticsCore) this.core).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    public abstract boolean isDeferred();
}
