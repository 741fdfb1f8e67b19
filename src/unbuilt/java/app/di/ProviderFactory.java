package app.di;

import app.activity.ComponentInstance;
import app.provider.ProviderSupplier;

/**
 * Unscoped: every get() call returns a new ComponentInstance.
 */
public final class ProviderFactory implements ProviderSupplier {
    public ProviderFactory() {
    }

    @Override // app.provider.ProviderSupplier
    public final Object get() {
        return new ComponentInstance();
    }
}
