/*
 * Runs a set of filter stages as a directed graph, then passes the graph's result through a final
 * aspect-correction stage. configure builds an adjacency map from the directed edges, checks the
 * output count and sorts the stages topologically. tryAcquireSlot and queryStatus walk that order,
 * pass each stage's count to its successors and cache the last count for pollCount. Rendering,
 * buffer upload, sizing and release go to every stage and then to the final stage. One coroutine
 * Mutex guards the passes, configuration and flag changes.
 */
package app.color

import app.filter.BaseStage
import app.filter.FilterStage
import app.removal.BackPressedHelper
import app.state.ScaleType
import geometry.BaseDimensions
import gl.filter.AspectCorrectionFilter
import glfilter.GLFilterData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pipeline.PipelineNode
import resources.ColorResources
import java.nio.FloatBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref

/**
 * An EdgeKey's source, destination, connectionPort and isDirected decide how counts flow between
 * the stages in vertices.
 */
class RenderGraph(
    val baseDims: BaseDimensions,
    val vertices: Map<UInt, BaseStage>,
    val edges: Map<UInt, EdgeKey>,
    aspectCropMode: ScaleType
) : PipelineNode {

    private var enabled = false
    private val mutex: Mutex = Mutex()
    /**
     * While true, each count pass sends the last stage's count into port 0 of finalStage and
     * returns finalStage's own count instead.
     */
    var dirty = true // init dirty flag

    /**
     * Maps a source vertex id to the ids of its outgoing directed edges (edge ids, not vertex
     * ids).
     */
    private val dependents = ConcurrentHashMap<UInt, MutableList<UInt>>()
    /**
     * Filled only by sortTopologically, so count passes visit no stage until configure has
     * succeeded.
     */
    private var order = ConcurrentLinkedQueue<UInt>()

    /**
     * Holds the count of the last stage in order from the latest pass, or -1 when order is empty.
     */
    private var outputIndex = -1

    private var valid = true

    /**
     * The fragment shader copies the first input texture at the interpolated coordinate, and
     * AspectCorrectionFilter adds baseDims and the crop mode.
     */
    private val finalStage = FilterStage(
        AspectCorrectionFilter(
            baseDims,
            BackPressedHelper.createProgram(
                GLFilterData(
                    vertexShader =
                        """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """,
                    fragmentShader =
                        """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform sampler2D inputImageTexture2;
            
            void main()
            {
                 gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
            } 
            """,
                    inputs = ColorResources.defaultInputs()
                )
            ),
            aspectCropMode,
            false
        ), tag = "Final Aspect Correction"
    )

    /**
     * Stages execute in the iteration order of vertices, not in order, and finalStage executes
     * last whatever dirty holds.
     */
    override suspend fun renderAsync() {
        mutex.withLock {
            vertices
                .values
                .forEach { node ->
                    node.execute()
                }

            finalStage.execute()
        }
    }

    override suspend fun tryAcquireSlot(resetCount: Int): Int =
        mutex.withLock {
            val refresh = Ref.BooleanRef()
            val edgeIndex = Ref.IntRef()
            edgeIndex.element = -1

            // Cleared first and then ORed with each stage's isEnabled result, so one enabled stage
            // is enough to make isReady true.
            valid = false

            // Topological order means every recordCount for a stage's input ports has already run
            // before that stage's countMatches.
            order.forEach { id ->
                vertices[id]!!.let { element ->
                    element.enabled = enabled

                    refresh.element = element.isEnabled(element.enabled)

                    edgeIndex.element = element.countMatches(resetCount)

                    valid = valid || refresh.element

                    dependents[id]?.forEach { vertexId ->
                        edges[vertexId]!!.let { key ->
                            vertices[key.destination.toUInt()]!!.recordCount(key.connectionPort, edgeIndex.element, refresh.element)
                        }
                    }
                }
            }

            // Only the count of the last stage in order survives the loop; the earlier counts were
            // passed on to successors.
            outputIndex = edgeIndex.element

            if (dirty) {
                finalStage.recordCount(0, edgeIndex.element, refresh.element)
                edgeIndex.element = finalStage.countMatches(resetCount)
            }

            edgeIndex.element
        }

    override fun isReady(): Boolean = valid

    override suspend fun pollCount(): Int = outputIndex

    override suspend fun processFrame(dims: BaseDimensions) =
        vertices.values.forEach { node ->
            node.emit(dims)
        }.also {
            finalStage.emit(dims)
        }

    override suspend fun queryStatus(resetCount: Int, input: Pair<UInt, Int>, enable: Boolean): Int =
        mutex.withLock {
            var changed = Ref.BooleanRef()
            var index = Ref.IntRef()
            index.element = -1

                // Records the external input on every stage at port input.first before the pass;
                // ids missing from vertices are skipped.
                order.forEach { id ->
                    vertices[id]?.recordCount(input.first.toInt(), input.second, enable)
                }

            valid = false

            order.forEach { id ->
                    vertices[id]!!.let { element ->
                        element.enabled = enabled

                        changed.element = element.isEnabled(element.enabled)

                        index.element = element.countMatches(resetCount)

                        valid = valid || changed.element

                        dependents[id]?.forEach { vertexId ->
                            edges[vertexId]!!.let { key ->
                                vertices[key.destination.toUInt()]!!.recordCount(key.connectionPort, index.element, changed.element)
                            }
                        }
                    }
                }

            outputIndex = index.element

            if(dirty) {
                finalStage.recordCount(0, index.element, changed.element)
                index.element = finalStage.countMatches(resetCount)
            }

            index.element
        }

    /**
     * Runs without the lock and afterwards flushes every stage with the constructor's baseDims.
     */
    override suspend fun drawQuad(
        baseVertices: FloatBuffer,
        baseNormals: FloatBuffer,
        baseTextureCoordinates: FloatBuffer
    ) = vertices.values.forEach { node ->
        node.uploadBuffers(baseVertices, baseNormals, baseTextureCoordinates)
    }.also {
        finalStage.uploadBuffers(baseVertices, baseNormals, baseTextureCoordinates)
        propagateDims(baseDims)
    }

    /**
     * Taking the lock makes release wait until any running pass has finished.
     */
    override suspend fun flush() = mutex.withLock {
        vertices.values.forEach { node -> node.release() }
        finalStage.release()
    }

    /**
     * Stores an empty list on the first lookup, so every later call for the same id returns the
     * same mutable list.
     */
    fun getDependents(nodeId: Int): MutableList<UInt> {
        val key = nodeId.toUInt()
        return dependents.getOrPut(key) { mutableListOf() }
    }

    fun getNode(id: Int): BaseStage? = vertices[id.toUInt()] as? BaseStage

    /**
     * Only directed edges become dependents; undirected edges are left for validateSingleOutput.
     */
    fun resetGraph() {
        dependents.clear()

        edges.keys.filter { key -> edges[key]!!.isDirected }.forEach { edgeId ->
            edges[edgeId]!!.let { edgePair ->
                getDependents(edgePair.source).add(edgeId).also {
                    dependents[edgePair.source.toUInt()] = (getDependents(edgePair.source))
                }
            }
        }
    }

    /**
     * The block runs while the lock is held. A cycle or a second output throws from inside
     * withLock, which releases the lock.
     */
    suspend fun configure(block: ((RenderGraph) -> Unit)?): Unit = mutex.withLock {
        block?.invoke(this)

        resetGraph()
        validateSingleOutput()
        sortTopologically()
    }

    suspend fun clearDirty() {
        mutex.withLock { dirty = false }
    }

    suspend fun setEnabled(set: Boolean) {
        mutex.withLock { enabled = set }
    }

    suspend fun propagateDims(baseDim: BaseDimensions) =
        vertices.values.forEach { node -> node.flush(baseDim) }.also { finalStage.flush(baseDim) }

    // Kahn's algorithm: repeatedly takes nodes without remaining incoming edges
    fun sortTopologically() {
        order.clear()
        // Every vertex starts at zero, so vertices with no incoming directed edge enter the ready
        // list straight away.
        val inflow: MutableMap<UInt, Int> = vertices.keys.associateWith { 0 }.toMutableMap()

        dependents.values.flatten().forEach { id ->
            edges[id]!!.let { pair ->
                val key = pair.destination
                val targetId = key.toUInt()
                inflow[targetId] = (inflow[targetId] ?: 0) + 1

            }
        }

        val resolved = inflow.keys
            .filter { id -> inflow[id]?.let { it == 0 } ?: false }
            .toMutableList()

        while (resolved.isNotEmpty()) {
            // Ready vertices are taken last-in first-out. Example: edges 1→2 and 1→3 give inflow
            // {1:0, 2:1, 3:1}. If removing 1 readies 2 and then 3, the order comes out as 1, 3, 2.
            val current = resolved.removeLast()

            order.add(current)
            getDependents(current.toInt()).forEach { id ->
                val toDepId = edges[id]!!.destination
                inflow[toDepId.toUInt()] = inflow[toDepId.toUInt()]!! - 1
                if (inflow[toDepId.toUInt()] == 0)
                    resolved.add(toDepId.toUInt())
            }
        }

        // Vertices on a cycle never reach zero inflow, so they never enter order; order is then
        // cleared and no partial order is kept.
        if (vertices.size != order.size) {
            order.clear()
            throw Exception("CYCLE_IN_GRAPH")
        }
    }

    fun validateSingleOutput() {
        // Trailing nodes are vertices with no outgoing directed edge; getDependents also adds
        // empty entries for them.
        val trailingNodes = vertices.filterKeys { key -> getDependents(key.toInt()).isEmpty() }

        // a trailing node counts as an output unless an inactive edge has its key
        val validOutput = trailingNodes
            .filterKeys { entry ->
                !edges
                    .filterValues { !it.isDirected }
                    .map { it.key == entry }
                    .any { it }
            }

            // A graph with no output passes; only two or more outputs throw.
            if (validOutput.size > 1) throw Exception("MULTIPLE_OUTPUT_NODES_IN_GRAPH")
        }
    }
