/*
 * Wraps an Int uniform, such as a sampler unit or a flag, and uploads it with glUniform1i.
 */
package ai.prinolix.photoeditor.glengine.input

import ai.prinolix.photoeditor.glengine.utils.remapRange
import android.opengl.GLES20

class IntUniformValue(
    override val value: Int,
) : ShaderInputValue<Int> {

    override fun setValueAtLocation(location: Int) {
        GLES20.glUniform1i(location, value)
    }

    /**
     * Each Number bound is truncated by toInt() first, so a bound of 0.5F becomes 0.
     */
    override fun remap(range: RemapRange) =
        IntUniformValue(remapRange(
            value = value,
            inMin = range.inMin.toInt(),
            inMax = range.inMax.toInt(),
            outMin = range.outMin.toInt(),
            outMax = range.outMax.toInt()
        ))

}
