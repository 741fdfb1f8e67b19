/*
 * Uploads a float array as one 2x2, 3x3 or 4x4 matrix uniform, picking the GL call from the
 * MatrixType given at construction.
 */
package ai.prinolix.photoeditor.glengine.input

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Internal float mat uniform value.
 *
 * @property value of mat uniform as FloatArray
 * @property type of mat uniform
 */
class FloatMatUniformValue(
    override val value: FloatArray,
    private val matrixType: MatrixType,
) : ShaderInputValue<FloatArray> {
    /**
     * Transpose is false, so the array is read in column-major order; with count 1 it must hold at
     * least 4, 9 or 16 floats.
     */
    override fun setValueAtLocation(location: Int) {
        when (matrixType) {
            MatrixType.MAT_2_BY_2 -> GLES20.glUniformMatrix2fv(
                location,
                1,
                false,
                FloatBuffer.wrap(value)
            )
            MatrixType.MAT_3_BY_3 -> GLES20.glUniformMatrix3fv(
                location,
                1,
                false,
                FloatBuffer.wrap(value)
            )
            MatrixType.MAT_4_BY_4 -> GLES20.glUniformMatrix4fv(
                location,
                1,
                false,
                FloatBuffer.wrap(value)
            )
        }
    }
}
