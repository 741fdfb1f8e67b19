package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

/**
 * Unscoped: every get() call returns a new RetainedLifecycleImpl.
 */
public final class ProviderFactory implements Provider<Object> {
    public ProviderFactory() {
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
