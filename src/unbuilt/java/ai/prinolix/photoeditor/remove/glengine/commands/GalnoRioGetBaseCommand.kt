/*
 * When run, looks up the capability's base resource node in its graph and passes that node's
 * texture id and dimensions to the supplied callback.
 */
package ai.prinolix.photoeditor.remove.glengine.commands

import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.graph.node.ResourceNode
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.remove.glengine.GalnoRioCapability

internal class GalnoRioGetBaseCommand(
    private val capability: GalnoRioCapability,
    private val baseReceiver: (texture: Int, Dimensions) -> Unit
) : GLCommand(capability) {

    override suspend fun run() {
        with(capability) {
            // Needs baseResourceNode set before running; a null id fails at the non-null
            // assertion, and a null graph fails at the cast.
            val baseNode = graph?.getNode(baseResourceNode!!) as ResourceNode
            baseReceiver(baseNode.texture, baseNode.resourceDims)
        }
    }
}
