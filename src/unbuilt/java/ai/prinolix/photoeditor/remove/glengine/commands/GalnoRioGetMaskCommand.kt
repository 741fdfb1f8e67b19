/*
 * When run, looks up the capability's mask resource node in its graph and passes that node's
 * texture id and dimensions to the supplied callback.
 */
package ai.prinolix.photoeditor.remove.glengine.commands

import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.graph.node.ResourceNode
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.remove.glengine.GalnoRioCapability

internal class GalnoRioGetMaskCommand(
    private val capability: GalnoRioCapability,
    private val maskReceiver: (texture: Int, Dimensions) -> Unit
): GLCommand(capability){

    override suspend fun run() {
        with(capability) {
            // Needs maskResourceNode set before running; a null id fails at the non-null
            // assertion, and a null graph fails at the cast.
            val maskNode = graph?.getNode(maskResourceNode!!) as ResourceNode
            maskReceiver(maskNode.texture, maskNode.resourceDims)
        }
    }
}
