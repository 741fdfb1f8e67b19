package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.graph.node.ResourceNode

/**
 * Command class for updating the base resource node in the graph.
 *
 * @property capability The GLCapability instance required for execution.
 */
internal class GLBaseUpdatedCommand(private val capability: GLCapability) : GLCommand(capability) {

    /**
     * Updates the base resource node in the graph with a new resource.
     */
    override suspend fun run(): Unit = with(capability) {
        // Does nothing unless graph, baseResourceNode and baseResource are all set, or when the
        // node is absent; a node that is not a ResourceNode throws ClassCastException.
        graph?.let { graph ->

            baseResourceNode?.let { baseResourceNode ->

                baseResource?.let { resource ->

                    (graph.getNode(baseResourceNode) as ResourceNode?)
                        ?.updateResource(resource)
                }
            }
        }
    }
}
