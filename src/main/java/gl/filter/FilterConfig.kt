package gl.filter

import ai.prinolix.photoeditor.glengine.utils.createTextureOfSize
import geometry.BaseDimensions
import gl.effect.GlEffect
import java.nio.FloatBuffer

/**
 * The state every GL filter keeps: its output size, the framebuffer textures it renders into
 * (full size, and down-scaled by [scaleDivisor] when [needsScaledBuffer]) and whether its quad
 * is fixed ([isPremade]). Subclasses say how the filter is drawn and released.
 */
abstract class FilterConfig(val needsAlphaChannel: Boolean) : GlEffect, GlFilter {

    /** A premade quad keeps its own position buffer; only texture coordinates are set. */
    protected var isPremade = false

    var needsScaledBuffer = false
    var standardBufferPtr = -1
    var scaledBufferPtr = -1
    var scaleDivisor = 1
    var outputSize = BaseDimensions(0, 0)

    abstract fun needsRedraw(createBuffers: Boolean): Boolean

    abstract fun setNeedsRedraw(hasRebound: Boolean, createBuffers: Boolean)

    abstract suspend fun setCoordinateBuffers(
        fullCoordBuffer: FloatBuffer,
        analysisCoordBuffer: FloatBuffer,
        videoCoordBuffer: FloatBuffer
    )

    abstract suspend fun releaseBuffers()

    abstract suspend fun reset()

    /**
     * Takes the new input size as the output size. The output textures are created once, at
     * the first size, and kept afterwards.
     */
    open suspend fun onInputSizeChanged(inSize: BaseDimensions) {
        outputSize = inSize
        if (standardBufferPtr != -1) return
        standardBufferPtr = createTextureOfSize(inSize.width, inSize.height)
        if (needsScaledBuffer) {
            scaledBufferPtr = createTextureOfSize(inSize.width / scaleDivisor, inSize.height / scaleDivisor)
        }
    }

    override suspend fun emit(buffer: BaseDimensions) = onInputSizeChanged(buffer)

    override val pingPong: Boolean get() = needsScaledBuffer
    override val firstTexture: Int get() = standardBufferPtr
    override val secondTexture: Int get() = scaledBufferPtr
}
