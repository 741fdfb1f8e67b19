package gl.filter

import geometry.BaseDimensions

/**
 * A GL filter's output textures: the full-size one and, when it renders down-scaled too
 * ([pingPong]), the down-scaled one.
 */
interface GlFilter {
    val pingPong: Boolean
    val firstTexture: Int
    val secondTexture: Int

    /** Told the surface size; a filter renders at its input size, so the default keeps it. */
    suspend fun flush(surfaceDims: BaseDimensions) {
    }
}
