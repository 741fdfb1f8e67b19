/*
 * Uniform whose location is looked up by name in the given program handle.
 */
package gluniform

import android.opengl.GLES20

open class Uniform(name: String, currentValue: RangeSource): ShaderVariable(name, currentValue) {
    override fun bindLocation(index: Int) {
        location = GLES20.glGetUniformLocation(index, name)
    }
}
