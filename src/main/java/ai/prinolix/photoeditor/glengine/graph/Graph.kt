/*
 * Runs a directed acyclic graph of render nodes and returns the texture of its final node. prepare
 * indexes the active edges by source node, checks the output nodes and orders the nodes with
 * Kahn's sort. onRender then walks that order, passing each node's output texture into its
 * destinations' input ports, and can run an aspect-correction node last. prepare must finish
 * before onRender has anything to walk. A coroutine Mutex keeps rendering apart from preparation,
 * flag changes, detach and destroy.
 */
package ai.prinolix.photoeditor.glengine.graph

import ai.prinolix.photoeditor.glengine.data.FilterDataRepository
import ai.prinolix.photoeditor.glengine.extensions.toInputManager
import ai.prinolix.photoeditor.glengine.filter.AspectCorrectionFilter
import ai.prinolix.photoeditor.glengine.graph.node.ComputeNode
import ai.prinolix.photoeditor.glengine.graph.node.Node
import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.RenderLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.CropMode
import java.nio.FloatBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Graph @OptIn(ExperimentalUnsignedTypes::class) constructor(
    private val baseDims: Dimensions,
    private val vertices: Map<UInt, Node>,
    private val edges: Map<UInt, Edge>,
) : RenderLifecycle {

    /**
     * Copied onto every node at the start of its turn in each render and passed to getDirty.
     */
    private var inSampledRendering: Boolean = false

    /**
     * kotlinx Mutex is not reentrant, so a method holding it must not call another locked method
     * of this class.
     */
    private val mutex = Mutex()
    /**
     * Maps a source node id to the ids of its active outgoing edges; it is rebuilt on each
     * prepare.
     */
    private val adjacencyMap = ConcurrentHashMap<UInt, MutableList<UInt>>()
    /**
     * Holds node ids in sorted order, filled by topologicalSort; it stays empty until prepare has
     * run.
     */
    private val topologicalOrder = ConcurrentLinkedQueue<UInt>()

    private var correctOutputAspect: Boolean = true

    /**
     * A Final filter to correct the aspect ratio of the output.
     * It uses the base image dimension as input dimension.
     */
    private val aspectFilterNode = ComputeNode(
        AspectCorrectionFilter(
            baseDims,
            FilterDataRepository.getDefaultFilterData().toInputManager(),
            CropMode.CENTER_INSIDE,
            false
        ),
        "Final Aspect Correction"
    )

    /**
     * Because of type erasure, as? T only checks against Node, so a wrong T surfaces later as a
     * ClassCastException where the caller uses the result.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    @Suppress("UNCHECKED_CAST")
    fun <T : Node> getNode(nodeID: UInt): T? = vertices[nodeID] as? T

    /**
     * Taken under the mutex so the flag cannot change partway through a render.
     */
    override suspend fun setCorrectOutputAspect(correctOutputAspect: Boolean) {
        mutex.withLock {
            this.correctOutputAspect = correctOutputAspect
        }
    }

    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        vertices.forEach { (_, node) ->
            node.onSurfaceDimensionsChanged(surfaceDims)
        }
        aspectFilterNode.onSurfaceDimensionsChanged(surfaceDims)
    }

    override suspend fun onAttached(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        vertices.forEach { (_, node) ->
            node.onAttached(cubeBuffer, textureBuffer)
        }
        aspectFilterNode.onAttached(cubeBuffer, textureBuffer)
        // Output size is set to the base dimensions only after every node has been attached.
        setOutputSize(baseDims)
    }

    /**
     * Each node renders once, in order, and its texture and dirty flag go into every destination
     * port before that destination's turn. The values left from the last node are returned or
     * corrected; with one sink in an acyclic graph, that sink is always last in the order.
     */
    override suspend fun onRender(renderFrameBuffer: Int) = mutex.withLock {
        // Stays -1 if the order is empty, as it is before prepare.
        var sourceFbTex = -1
        var isDirty = false
        topologicalOrder.forEach { vertexID ->
            val node = vertices[vertexID]!!
            node.inSampledRendering = inSampledRendering
            isDirty = node.getDirty(inSampledRendering)
            sourceFbTex = node.onRender(renderFrameBuffer)
            adjacencyMap[vertexID]?.forEach { edgeID ->
                val (_, destID, destVarIndex) = edges[edgeID]!!
                val destNode = vertices[destID]!!
                destNode.onInputReady(destVarIndex, sourceFbTex, isDirty)
            }
        }

        // The locked block's value is the aspect node's texture when correction is on, otherwise
        // the last node's texture.
        when (correctOutputAspect) {
            true -> {
                aspectFilterNode.onInputReady(0u, sourceFbTex, isDirty)
                aspectFilterNode.onRender(renderFrameBuffer)
            }
            false -> sourceFbTex
        }
    }

    private suspend fun setOutputSize(baseDims: Dimensions) {
        vertices.forEach { (_, node) ->
            node.onOutputSizeChanged(baseDims)
        }
        aspectFilterNode.onOutputSizeChanged(baseDims)
    }

    suspend fun setInSampledRendering(inSampledRendering: Boolean) = mutex.withLock {
        this.inSampledRendering = inSampledRendering
    }

    /**
     * Detach and destroy hold the mutex so they cannot interleave with a render in progress.
     */
    override suspend fun onDetach() = mutex.withLock {
        vertices.forEach { (_, node) ->
            node.onDetach()
        }
        aspectFilterNode.onDetach()
    }

    override suspend fun onDestroy() = mutex.withLock {
        vertices.forEach { (_, node) ->
            node.onDestroy()
        }
        aspectFilterNode.onDestroy()
    }

    /**
     * Counts only active edges, since it reads adjacencyMap; every vertex starts at 0, so nodes
     * with no active inbound edge become roots.
     */
    private fun calculateIndegrees(): MutableMap<UInt, Int> {
        val indegrees = vertices.keys.associateWith { 0 }.toMutableMap()
        adjacencyMap.values.forEach { outEdgeIDs ->
            outEdgeIDs.forEach { edgeID ->
                val (_, destID) = edges[edgeID]!!
                indegrees[destID] = (indegrees[destID] ?: 0) + 1
            }
        }
        return indegrees
    }

    /**
     * getOrPut also inserts an empty list for nodes without outgoing edges, so lookups from the
     * sort and the output check add keys to adjacencyMap.
     */
    private fun getEdges(nodeID: UInt) = adjacencyMap.getOrPut(nodeID) { mutableListOf() }

    /**
     * Only active edges are indexed, so inactive ones are ignored by indegree counting, sorting
     * and rendering.
     */
    private fun populateAdjacencyMap() {
        adjacencyMap.clear()
        edges.keys
            .filter { id -> edges[id]!!.active }
            .forEach { edgeID ->
                val (srcID) = edges[edgeID]!!
                adjacencyMap[srcID] = getEdges(srcID).apply {
                    add(edgeID)
                }
            }
    }

    /**
     * Kahn's algorithm. Example: for edges 1->2, 1->3 and 2->3 the indegrees are 0, 1 and 2; node
     * 1 goes first, which leaves 2 at zero and 3 at one, then node 2 frees 3.
     */
    private fun topologicalSort() {
        topologicalOrder.clear()
        val indegrees = calculateIndegrees()
        val roots: MutableList<UInt> = vertices.keys
            .filter { id -> indegrees[id] == 0 }
            .toMutableList()

        while (roots.isNotEmpty()) {
            val rootID = roots.removeFirst()
            topologicalOrder.add(rootID)
            getEdges(rootID).forEach { outEdgeID ->
                val (_, destID) = edges[outEdgeID]!!
                indegrees[destID] = indegrees[destID]!! - 1
                if (indegrees[destID] == 0) {
                    roots.add(destID)
                }
            }
        }

        // Throw exception if cycle is detected.
        // The cycle is detected if all the vertices are not in the
        // computed order (size of vertex is greater than size of order).
        if (vertices.size != topologicalOrder.size) {
            // Clearing leaves onRender with no partial order to walk after a failed prepare.
            topologicalOrder.clear()
            throw Exception("CYCLE_IN_GRAPH")
        }
    }

    /**
     * A node counts as an output when it has no active outgoing edge.
     */
    private fun verifySingleOutputNode() {
        // Nodes without active outgoing edges; only counted while no edge is inactive.
        val outputNodes = vertices
            .filter { node -> getEdges(node.key).isEmpty() }
            .filterNot { node ->
                edges.filter { !it.value.active }
                    .map { it.key == node.key }
                    .any()
            }
        // Zero outputs also passes here; a graph made only of cycles is then caught by
        // topologicalSort.
        if (outputNodes.size > 1) {
            throw Exception("MULTIPLE_OUTPUT_NODES_IN_GRAPH")
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun setEdgeActivation(edgeID: UInt, active: Boolean) {
        // Unknown edge ids are ignored. The destination is marked dirty so it re-renders, but the
        // edge change reaches rendering only after the next prepare rebuilds the adjacency.
        edges[edgeID]?.run {
            this.active = active
            vertices[destination]?.setDirty(true, true)
        }
    }

    fun setEdgesActivation(edgeIds: List<UInt>, active: Boolean) {
        edgeIds.forEach { setEdgeActivation(it, active) }
    }

    /**
     * Prepare the graph for rendering.
     * @param activationTasks tasks to perform Edges/Vertices activation.
     */
    suspend fun prepare(activationTasks: ((Graph) -> Unit)? = null) = mutex.withLock {
        // Activation tasks run first so that the adjacency, the output check and the sort all see
        // the changed edges.
        activationTasks?.invoke(this)
        populateAdjacencyMap()
        verifySingleOutputNode()
        // A cycle or multiple outputs throws here; withLock releases the mutex as the exception
        // leaves prepare.
        topologicalSort()
    }

    companion object {
        private const val TAG = "GraphTAG"
    }
}
