/*
 * Builds the render graph for brush editing. The base image and the overlay layer feed a
 * draw-shader composite, and its result goes together with the scene layer into an erase-shader
 * composite. The resource node ids are stored on the RenderSurface so later tasks can find those
 * nodes. The graph is collected at the base dimensions with CENTER_INSIDE scaling, stored and
 * posted to the render listener. If the image source or the scene layer is missing, the task ends
 * without building anything.
 */
package app.brush.tasks

import app.color.RenderGraphBuilder
import app.editor.render.RenderTask
import app.removal.BackPressedHelper
import app.state.ScaleType
import render.RenderSurface
import resources.ColorResources

class ApplyBrushMaskTask(private val state: RenderSurface) : RenderTask(state) {
    override suspend fun execute() {
        val baseImage = state.imageSource ?: return
        val sceneLayer = state.sceneLayer ?: return
        val graph = RenderGraphBuilder(0)
        // Base Input Node
        state.nodeId = graph.addResource(baseImage, "rsc_base_resource_node")
        state.sceneLayerListener = graph.addResource(sceneLayer, "rsc_mask_resource_node")

        // overlayLayer must be set at this point, or the non-null assertion throws; this node and
        // the scene layer node share the same node name.
        state.overlayListener = graph.addResource(
            state.overlayLayer!!,
            "rsc_mask_resource_node"
        )

        val drawProgram = BackPressedHelper.createProgram(ColorResources.drawShader(state.context))
        val eraseProgram = BackPressedHelper.createProgram(ColorResources.eraseShader(state.context))
        // Blend Node
       
		val drawCompositeNode = graph.addNode(drawProgram, "cmp_normal_blend")
		val eraseCompositeNode = graph.addNode(eraseProgram, "cmp_normal_blend")

        // Connect Base to Blend(0) and Overlay to Blend(1)

        graph.connectNodes(
            state.nodeId!!,
            drawCompositeNode,
            0
        )
        graph.connectNodes(
            state.overlayListener!!,
            drawCompositeNode,
            1
        )


        // Feeding the draw output into input 0 of the erase node means the scene layer mask is
        // applied after the overlay has been blended onto the base.
        graph.connectNodes(
            drawCompositeNode,
            eraseCompositeNode,
            0
        )

        graph.connectNodes(
            state.sceneLayerListener!!,
            eraseCompositeNode,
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
