/*
 * Implements the assisted AssistedCapabilityFactory interface. Each createFactory call hands the
 * caller's RenderOperationListener to CapabilityFactory_Factory, which adds the injected context
 * and RAM value.
 */
package ai.prinolix.photoeditor.remove.glengine.factory;

import ai.prinolix.photoeditor.glengine.interfaces.RenderOperationListener;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AssistedCapabilityFactory_Impl implements AssistedCapabilityFactory {

    private final CapabilityFactory_Factory delegateFactory;

    AssistedCapabilityFactory_Impl(CapabilityFactory_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public CapabilityFactory createFactory(RenderOperationListener listener) {
        return delegateFactory.get(listener);
    }

    public static Provider<AssistedCapabilityFactory> create(
            CapabilityFactory_Factory delegateFactory) {
        // InstanceFactory wraps this single object, so every lookup through the returned provider
        // yields the same AssistedCapabilityFactory.
        return InstanceFactory.create(new AssistedCapabilityFactory_Impl(delegateFactory));
    }
}
