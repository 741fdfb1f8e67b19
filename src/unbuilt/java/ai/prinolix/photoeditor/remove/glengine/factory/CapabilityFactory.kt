/*
 * Builds GalnoRio capabilities for the GL engine. Context and phone RAM come from Dagger bindings,
 * while the render operation listener is fixed per factory through AssistedCapabilityFactory. As a
 * result, every capability built by one factory reports to the same listener.
 */
package ai.prinolix.photoeditor.remove.glengine.factory

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.interfaces.RenderOperationListener
import ai.prinolix.photoeditor.remove.glengine.GalnoRioCapability
import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

internal class CapabilityFactory @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    @Named("phoneRam") private val phoneRam: Int,
    @Assisted private val renderOperationListener: RenderOperationListener
) {
    /**
     * Each call builds a new GalnoRioCapability; nothing is cached.
     */
    fun create(): GLCapability =
        GalnoRioCapability(
            context = context,
            phoneRam = phoneRam,
            renderOperationListener = renderOperationListener
        )
}
