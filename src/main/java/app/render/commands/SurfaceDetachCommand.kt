/*
 * Hands the capability's current image source to the TextureStage node of its render graph, but
 * only when the graph, node id and source are all present.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import app.filter.TextureStage
import render.RenderSurface

internal class SurfaceDetachCommand(
    capability: RenderSurface
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    override suspend fun execute() {
        val graph = if (c.hasRenderGraph) c.renderGraph else return
        val nodeId = c.nodeId ?: return
        val resource = c.imageSource ?: return
        // A node that exists but is not a TextureStage makes this cast throw; a null node just
        // skips setResource.
        val node = graph.getNode(nodeId) as TextureStage?
        node?.setResource(resource)
    }
}
