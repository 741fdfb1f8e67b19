/*
 * Builds the render graph for mask editing. The base image feeds input 0 and the scene layer feeds
 * input 1 of a single erase-shader composite node, with no overlay layer. The node ids are saved
 * on the RenderSurface. The graph is collected at the base dimensions with CENTER_INSIDE scaling,
 * stored and posted to the render listener. If the image source or the scene layer is missing,
 * nothing is built.
 */
package app.brush.tasks

import app.color.RenderGraphBuilder
import app.editor.render.RenderTask
import app.removal.BackPressedHelper
import app.state.ScaleType
import render.RenderSurface
import resources.ColorResources

class MaskPreparationTask(private val state: RenderSurface) : RenderTask(state) {
    override suspend fun execute() {
        val baseImage = state.imageSource ?: return
        val sceneLayer = state.sceneLayer ?: return
        val graph = RenderGraphBuilder(0)
        // Base Input Node
        state.nodeId = graph.addResource(baseImage, "rsc_base_resource_node")
        state.sceneLayerListener = graph.addResource(sceneLayer, "rsc_mask_resource_node")
        val compositeNode=graph.addNode(BackPressedHelper.createProgram(ColorResources.eraseShader(state.context)), "cmp_normal_blend")

        // Connect Base to Blend(0) and Mask to Blend(1)
        graph.connectNodes(
            state.nodeId!!,
            compositeNode,
            0
        )
        graph.connectNodes(
            state.sceneLayerListener!!,
            compositeNode,
            1
        )

        // Collect Filter stack
        val dimensions = state.baseDimensions
        val basePresets = graph.collectFlow(dimensions, ScaleType.CENTER_INSIDE)
        state.renderGraph = basePresets
        // Return Output
        state.renderListener.postResult(state.renderGraph, state.baseDimensions)
    }

}
