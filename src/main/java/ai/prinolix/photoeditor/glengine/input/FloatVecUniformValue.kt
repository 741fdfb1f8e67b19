package ai.prinolix.photoeditor.glengine.input

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Internal float vec uniform value.
 *
 * @property value of float vec uniform as Float array.
 * @property type of float vec uniform.
 */
class FloatVecUniformValue(
    override val value: FloatArray,
    private val vectorType: VectorType,
) : ShaderInputValue<FloatArray> {

    /**
     * Uploads one vector, so the array needs at least 2, 3 or 4 floats to match the type.
     */
    override fun setValueAtLocation(location: Int) {
        when (vectorType) {
            VectorType.VEC_2 -> GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(value))
            VectorType.VEC_3 -> GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(value))
            VectorType.VEC_4 -> GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(value))
        }
    }

}
