package app.color

import android.content.Context
import app.database.ImageSource
import app.editor.core.ScreenEventBus
import app.filter.BaseStage
import app.filter.FilterStage
import app.filter.TextureStage
import app.state.ScaleType
import geometry.BaseDimensions
import gl.filter.BaseGlFilter
import gluniform.ShaderProgram
import render.RenderSurface

/**
 * The app part of the R8-merged GradientHolder: builds a [RenderGraph] from resource and filter
 * nodes joined by edges, and creates the [RenderSurface] the editors draw on.
 */
class RenderGraphBuilder {

    // These two maps hold the nodes and the connections; collectFlow reads them as the graph.
    // LinkedHashMap keeps insertion order.
    private val nodes = LinkedHashMap<UInt, BaseStage>()
    private val connections = LinkedHashMap<UInt, EdgeKey>()

    /** A single counter is shared by nodes and edges, so ids are unique across both maps. */
    private var count = 0

    private var context: Context? = null
    private var screenEventBus: ScreenEventBus? = null

    constructor(type: Int)

    constructor(context: Context, count: Int, renderOperationListener: ScreenEventBus) {
        this.context = context
        this.count = count
        this.screenEventBus = renderOperationListener
    }

    fun addResource(resource: ImageSource, tag: String): Int {
        nodes[(++count).toUInt()] = TextureStage(resource, tag)
        return count
    }

    /**
     * Adds a filter node running [program] and returns its id.
     */
    fun addNode(program: ShaderProgram, tag: String): Int {
        nodes[(++count).toUInt()] = FilterStage(BaseGlFilter(program, false), tag)
        return count
    }

    /**
     * Connects two nodes. A self-connection is rejected before the existence check. Both ids must
     * already be nodes, or INVALID_NODE_ID is thrown.
     */
    fun connectNodes(parentTag: Int, childTag: Int, index: Int) {
        if (parentTag == childTag) {
            throw Exception("STAY_IN_LIMITS")
        }
        if (nodes.containsKey(parentTag.toUInt()) && nodes.containsKey(childTag.toUInt())) {
            connections[(++count).toUInt()] = EdgeKey(parentTag, childTag, index, true)
            return
        }
        throw Exception("INVALID_NODE_ID")
    }

    /**
     * Builds the graph from the nodes and connections added so far and prepares it.
     */
    suspend fun collectFlow(dimensions: BaseDimensions, scaleType: ScaleType): RenderGraph {
        val graph = RenderGraph(dimensions, nodes, connections, scaleType)
        graph.configure(null)
        return graph
    }

    fun createConfig(): RenderSurface = RenderSurface(context!!, count, screenEventBus!!)
}
