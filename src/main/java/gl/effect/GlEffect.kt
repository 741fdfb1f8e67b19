package gl.effect

import geometry.BaseDimensions

/**
 * A GL effect that is told the size of its input image.
 */
interface GlEffect {
    suspend fun emit(buffer: BaseDimensions)
}
