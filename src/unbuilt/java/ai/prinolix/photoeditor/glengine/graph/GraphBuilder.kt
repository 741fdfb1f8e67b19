package ai.prinolix.photoeditor.glengine.graph

import ai.prinolix.photoeditor.glengine.filter.AspectCorrectionFilter
import ai.prinolix.photoeditor.glengine.filter.MultiPassFilter
import ai.prinolix.photoeditor.glengine.filter.SinglePassFilter
import ai.prinolix.photoeditor.glengine.graph.node.ComputeNode
import ai.prinolix.photoeditor.glengine.graph.node.Node
import ai.prinolix.photoeditor.glengine.graph.node.ResourceNode
import ai.prinolix.photoeditor.glengine.input.GLInputManager
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.glengine.utils.CropMode

/**
 * A helper class to abstract the implementation of a [Graph].
 * It provides multiple methods to construct a Graph with nodes and edges/connections between those.
 */
class GraphBuilder {
    private val vertices: MutableMap<UInt, Node> = mutableMapOf()
    private val edges: MutableMap<UInt, Edge> = mutableMapOf()
    /**
     * A single counter is shared by nodes and edges, so ids are unique across both maps. Ids start
     * at 1, so 0 is never assigned.
     */
    private var idCounter: UInt = 0u

    suspend fun build(baseDims: Dimensions): Graph {
        // build doesn't clear the builder's maps, and it suspends until prepare completes.
        val graph = Graph(baseDims, vertices, edges)
        graph.prepare()
        return graph
    }

    /**
     * Creates compute node with a single input and output port i.e: A single pass filter.
     *
     * @return id of the created node (the id can be used to relate other nodes in the graph)
     */
    fun createComputeNode(
        inputManager: GLInputManager,
        tag: String,
        supportsSampledRendering: Boolean = false
    ): UInt {
        // The id is pre-incremented, so the returned id matches the key that was just stored.
        vertices[++idCounter] = ComputeNode(
            lifecycle = SinglePassFilter(inputManager, supportsSampledRendering),
            tag = tag
        )
        return idCounter
    }

    /**
     * Creates compute node with multiple inputs and a single output port i.e: A multi pass filter.
     *
     * @return id of the created node (the id can be used to relate other nodes in the graph)
     */
    fun createComputeNode(
        inputManagers: List<GLInputManager>,
        tag: String,
        supportsSampledRendering: Boolean = false
    ): UInt {
        vertices[++idCounter] = ComputeNode(
            lifecycle = MultiPassFilter(inputManagers, supportsSampledRendering),
            tag = tag
        )
        return idCounter
    }

    /**
     * Creates resource node with a single output port i.e: A texture node.
     *
     * @return id of the created node (the id can be used to relate other nodes in the graph)
     */
    fun createResourceNode(resource: BitmapResource, tag: String): UInt {
        vertices[++idCounter] = ResourceNode(resource, tag)
        return idCounter
    }

    /**
     * Creates a [ComputeNode] with an [AspectCorrectionFilter] that fixes the output to an aspect ratio.
     *
     * @param inputManager A valid filter's [GLInputManager] object.
     * @param aspectDims The dimensions of the aspect ratio to fix to.
     * @param containerDims The dimensions of the container where the [ComputeNode]'s filter has
     * to be placed i.e: screen/surface/view dimensions.
     *
     * @return id of the created node (the id can be used to relate other nodes in the graph)
     */
    fun createAspectFilterNode(
        inputManager: GLInputManager,
        aspectDims: Dimensions,
        containerDims: Dimensions,
        tag: String,
        cropMode: CropMode = CropMode.CENTER_CROP
    ): UInt {
        val filter = AspectCorrectionFilter(aspectDims, inputManager, cropMode, true)
        // Container dims are set on the filter before it is wrapped in a node.
        filter.setContainerDims(containerDims)
        vertices[++idCounter] = ComputeNode(filter, tag)
        return idCounter
    }

    /**
     * Creates a relation between two created nodes.
     */
    fun createEdge(source: UInt, destination: UInt, port: UInt, active: Boolean = true): UInt {
        // Self-loops are rejected. Duplicate edges with the same source, destination and port are
        // not, and each one gets its own id.
        if (source == destination) {
            throw Exception("STAY_IN_LIMITS")
        }
        // Both endpoints must already exist, so create nodes before connecting them. The port
        // isn't checked against the destination's inputs.
        if (!vertices.containsKey(source) || ! vertices.containsKey(destination)){
            throw Exception("INVALID_NODE_ID")
        }
        edges[++idCounter] = Edge(source, destination, port, active)
        return idCounter
    }
}
