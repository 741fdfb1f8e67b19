/*
 * Stores a mask bitmap resource and a draw/erase listener on the capability, replacing any earlier
 * values.
 */
package ai.prinolix.photoeditor.remove.glengine.commands

import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.interfaces.DrawEraseListener
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.remove.glengine.GalnoRioCapability

internal class GalnoRioMaskCommand(
    private val capability: GalnoRioCapability,
    private val _maskResource: BitmapResource,
    private val _drawEraseListener: DrawEraseListener
) :GLCommand(capability){

    override suspend fun run() {
        // The assignment happens when the command runs, not when it is built, so the capability
        // keeps its old mask until the command is executed.
        capability.maskResource = _maskResource
        capability.maskDrawEraseListener = _drawEraseListener
    }
}
