/*
 * Float uniform value that uploads itself with glUniform1f and remaps into a new instance, leaving
 * the original unchanged.
 */
package gluniform

import android.opengl.GLES20
import math.mapRange

class FloatValue(val value: Float = 0f) : RangeSource {
    /** A whole-number value, such as a size in pixels. */
    constructor(value: Int) : this(value.toFloat())

    override fun bindLocation(index: Int) {
        // The index is used directly as the uniform location, and the upload goes to the program
        // currently in use.
        GLES20.glUniform1f(index, value)
    }

    /**
     * The Number bounds are converted to Float before mapping.
     */
    override fun remap(range: RemapRange): RangeSource =  FloatValue(
                value.mapRange(
                    range.inMin.toFloat(),
                    range.inMax.toFloat(),
                    range.outMin.toFloat(),
                    range.outMax.toFloat()
                )
            )
}
