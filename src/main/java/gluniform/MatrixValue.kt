/*
 * Matrix uniform value uploaded from a FloatArray.
 */
package gluniform

import android.opengl.GLES20
import java.nio.FloatBuffer

class MatrixValue(val matrix: FloatArray) : RangeSource {
    /**
     * Fixed at MAT_4_BY_4, so only the 4x4 branch runs and matrix must hold 16 floats.
     */
    val type = MatrixSize.MAT_4_BY_4
    override fun bindLocation(index: Int) {
        when(type) {
            // Transpose is false, so the array is read column-major. FloatBuffer.wrap shares the
            // array without copying, so later edits to matrix (such as those through
            // ZoomableTransform) are uploaded on the next bind.
            MatrixSize.MAT_2_BY_2 -> GLES20.glUniformMatrix2fv(index, 1, false, FloatBuffer.wrap(matrix))
            MatrixSize.MAT_3_BY_3 -> GLES20.glUniformMatrix3fv(index, 1, false, FloatBuffer.wrap(matrix))
            MatrixSize.MAT_4_BY_4 -> GLES20.glUniformMatrix4fv(index, 1, false, FloatBuffer.wrap(matrix))
        }
    }

    override fun remap(range: RemapRange): RangeSource = this

    companion object {
        /** A 4x4 matrix value, 16 floats in column-major order. */
        @Suppress("FunctionName")
        fun Mat4x4(matrix: FloatArray): MatrixValue = MatrixValue(matrix)
    }
}
