package pipeline

import geometry.BaseDimensions
import java.nio.FloatBuffer

/**
 * A part of the GL render pipeline: the graph, the placeholder and the surface pass. The
 * renderer sizes it, hands it the quad buffers, renders it into a framebuffer and releases it.
 */
interface PipelineNode {

    /** Sets the output size the node renders at. */
    suspend fun processFrame(baseDims: BaseDimensions)

    /** Hands the node the full-surface quad, the analysis quad and the texture coordinates. */
    suspend fun drawQuad(textureBuffer: FloatBuffer, inputBuffer: FloatBuffer, vertexBuffer: FloatBuffer)

    /** Releases the node's GL resources. */
    suspend fun flush()

    /** Prepares the node again after its GL resources were dropped. */
    suspend fun renderAsync()

    /** Renders into [width] (a framebuffer id) and returns the output texture id. */
    suspend fun tryAcquireSlot(width: Int): Int

    /** Records an input texture on a port, renders, and returns the output texture id. */
    suspend fun queryStatus(touchPointerX: Int, pair: Pair<UInt, Int>, code: Boolean): Int

    /** Whether the last render produced a new output. */
    fun isReady(): Boolean

    /** The output texture id of the last render. */
    suspend fun pollCount(): Int
}
