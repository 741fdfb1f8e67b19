package app.filter

import geometry.BaseDimensions
import java.nio.FloatBuffer

/**
 * How a render-graph stage runs: reset, render (returning its output texture) and the dirty state
 * that decides whether it renders again.
 */
interface StageExecutable {
    suspend fun execute()
    suspend fun countMatches(scanEnd: Int): Int
    fun isEnabled(enabled: Boolean): Boolean
    fun updateState(stateFlag: Boolean, stageFlag: Boolean)
}

/**
 * What a render-graph stage holds on the GPU: its input size, its quad buffers, its textures.
 */
interface StageRenderable {
    suspend fun emit(buffer: BaseDimensions)
    suspend fun uploadBuffers(vertexBuffer: FloatBuffer, indexBuffer: FloatBuffer, uvBuffer: FloatBuffer)
    suspend fun release()
}
