package ai.prinolix.photoeditor.glengine.input

import ai.prinolix.photoeditor.glengine.utils.remapRange
import android.opengl.GLES20

/**
 * Represents float value.
 *
 * @property value float
 */
class FloatUniformValue(
    override val value: Float,
) : ShaderInputValue<Float> {

    /** A whole-number value, such as a size in pixels, passed as float. */
    constructor(value: Int) : this(value.toFloat())

    override fun setValueAtLocation(location: Int) {
        GLES20.glUniform1f(location, value)
    }

    /**
     * Returns a new value and leaves this one unchanged. Range bounds are converted to Float
     * before remapRange.
     */
    override fun remap(range: RemapRange): ShaderInputValue<Float> =
        FloatUniformValue(remapRange(
            value = value,
            inMin = range.inMin.toFloat(),
            inMax = range.inMax.toFloat(),
            outMin = range.outMin.toFloat(),
            outMax = range.outMax.toFloat()
        ))

}
