package app.filter

import geometry.BaseDimensions
import gl.effect.GlEffect
import gl.filter.BaseGlFilter
import gl.filter.GlFilter
import java.nio.FloatBuffer

/**
 * GL pipeline stage backed by a [BaseGlFilter].
 *
 * Dispatches all stage lifecycle methods to the underlying filter.
 *
 * @property filter Filter that handles rendering.
 */
class FilterStage(
    filter: BaseGlFilter,
    tag: String
) : BaseStage(tag) {

    /**
     * The constructor only accepts a BaseGlFilter, so the casts back to BaseGlFilter always
     * succeed.
     */
    @JvmField
    val filter: GlEffect = filter

    override suspend fun execute() {
        (filter as BaseGlFilter).reset()
    }

    /**
     * Renders the filter when this stage is enabled; otherwise returns one of
     * the filter's two textures.
     */
    override suspend fun countMatches(scanEnd: Int): Int {
        // A stage that reports nothing to do skips rendering and hands back an existing texture
        // ID.
        if (!isEnabled(enabled)) {
            val glFilter = filter as GlFilter
            // The second texture is chosen only when pingPong and enabled are both true; every
            // other combination gives the first.
            return if (glFilter.pingPong && enabled) glFilter.secondTexture else glFilter.firstTexture
        }
        // After rendering, the state is reset with false, so the next call takes the shortcut
        // unless recordCount sets a pending change again.
        return (filter as BaseGlFilter).renderFrame(
            scanEnd,
            counts,
            enabled
        ).also { updateState(false, enabled) }
    }

    override suspend fun emit(buffer: BaseDimensions) {
        filter.emit(buffer)
    }

    override fun isEnabled(enabled: Boolean): Boolean = (filter as BaseGlFilter).needsRedraw(enabled)

    override fun updateState(reset: Boolean, notify: Boolean) {
        (filter as BaseGlFilter).setNeedsRedraw(reset, notify)
    }

    /**
     * Only the input and mask buffers reach the filter; outputBuffer is not passed on.
     */
    override suspend fun uploadBuffers(
        inputBuffer: FloatBuffer,
        outputBuffer: FloatBuffer,
        maskBuffer: FloatBuffer
    ) {
        (filter as BaseGlFilter).setCoordinates(inputBuffer, maskBuffer)
    }

    override suspend fun release() {
        (filter as BaseGlFilter).releaseBuffers()
    }

    override suspend fun flush(bufferB: BaseDimensions) {
        (filter as GlFilter).flush(bufferB)
    }
}
