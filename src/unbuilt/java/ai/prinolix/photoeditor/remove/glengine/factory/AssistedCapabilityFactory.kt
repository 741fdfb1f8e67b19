/*
 * Dagger assisted factory that builds a CapabilityFactory, taking the render listener at call time
 * while Dagger supplies the other dependencies.
 */
package ai.prinolix.photoeditor.remove.glengine.factory

import ai.prinolix.photoeditor.glengine.interfaces.RenderOperationListener
import dagger.assisted.AssistedFactory

@AssistedFactory
interface AssistedCapabilityFactory {
    fun createFactory(
        renderOperationListener: RenderOperationListener
    ): CapabilityFactory
}
