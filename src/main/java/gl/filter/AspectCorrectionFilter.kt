/*
 * Crops the filter's quad to a target aspect ratio whenever the input size changes. It loads the
 * crop vertices into the shader's position uniform and, when enabled, an orthographic matrix
 * derived from the input size and those vertices.
 */
package gl.filter

import app.state.ScaleType
import app.util3.AndroidUtils
import geometry.BaseDimensions
import gluniform.FloatBufferValue
import gluniform.MatrixSize
import gluniform.MatrixValue
import gluniform.ShaderProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AspectCorrectionFilter(
        private val aspectDims: BaseDimensions,
        glInputManager: ShaderProgram,
        private val cropMode: ScaleType,
        private val applyOrthographic: Boolean
) : BaseGlFilter(glInputManager, false) {

    /**
     * Direct native-order buffer that the shader reads, refilled on each size change.
     */
    private val aspectCorrectionBuffer = ByteBuffer.allocateDirect(8 * 4) // 4 vertices, 2 coordinates, 4 bytes per float
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
    /**
     * Holds (-1, -1) until the first size change.
     */
    private var lastInputSize = BaseDimensions(-1, -1)

    override suspend fun onInputSizeChanged(inSize: BaseDimensions) {
        super.onInputSizeChanged(inSize)
        // Premade filters are left uncropped, matching setCoordinates, which also skips position
        // for them.
        if (!isPremade) {
            lastInputSize = inSize
            val cropVertices = AndroidUtils.cropVertices(inSize, aspectDims, cropMode)

            with(glInputManager) {
                if (applyOrthographic) {
                    val correctedVertices = AndroidUtils.applyAspectCorrection(lastInputSize, cropVertices)
                    setUniform("orthographicMatrix", MatrixValue(correctedVertices))
                }

                with(aspectCorrectionBuffer) {
                    // put leaves the position at 8, so rewinding to 0 lets the uniform read all
                    // eight floats and the next put overwrite them.
                    put(cropVertices).position(0)
                    setUniform("position", FloatBufferValue(this))
                }
            }
        }
    }
}
