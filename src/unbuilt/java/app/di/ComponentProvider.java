package app.di;

import app.component.ComponentEntry;
import app.component.ComponentSupplier;
import app.generated.GeneratedEntryPoint;
import app.kmodule.ScopedComponent;
import app.provider.ProviderSupplier;
import app.provider.ScopedSupplier;

public final class ComponentProvider implements ScopedComponent, ComponentSupplier, ComponentEntry, GeneratedEntryPoint {
    public final AppComponent component;
    public final ComponentProvider self = this;
    /**
     * Callers go through the ScopedSupplier wrapper, not the bare factory, which makes a new
     * instance per call.
     */
    public ProviderSupplier provider = ScopedSupplier.wrap(new ProviderFactory());

    public ComponentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
