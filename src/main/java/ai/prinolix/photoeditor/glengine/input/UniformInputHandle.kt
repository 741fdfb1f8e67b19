package ai.prinolix.photoeditor.glengine.input

import android.opengl.GLES20

/**
 * This class implements the [ShaderInputHandle] but handles uniform
 */
open class UniformInputHandle(
    name: String,
    handleValue: ShaderInputValue<*>
) : ShaderInputHandle(name, handleValue) {
    override fun attachHandle(program: Int) {
        // Returns -1 if the program has no active uniform with this name.
        location = GLES20.glGetUniformLocation(program, name)
    }
}
