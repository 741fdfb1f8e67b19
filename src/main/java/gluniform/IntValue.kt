package gluniform

import android.opengl.GLES20
import math.mapRange

/**
 * A whole-number uniform, such as a flag a shader reads as 0 or 1.
 */
class IntValue(val value: Int = 0) : RangeSource {
    override fun bindLocation(index: Int) {
        GLES20.glUniform1i(index, value)
    }

    override fun remap(range: RemapRange): RangeSource = IntValue(
        value.toFloat().mapRange(
            range.inMin.toFloat(),
            range.inMax.toFloat(),
            range.outMin.toFloat(),
            range.outMax.toFloat()
        ).toInt()
    )
}
