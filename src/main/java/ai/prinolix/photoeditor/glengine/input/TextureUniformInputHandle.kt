package ai.prinolix.photoeditor.glengine.input

import android.opengl.GLES20

/**
 * This class implements [UniformInputHandle] to provide functionality
 * that enables the renderer to pass previous frames output as texture
 * uniform to a lifecycle mapped with lifecycle target
 */
class TextureUniformInputHandle(
    name: String,
    handleValue: TextureUniformValue
) : UniformInputHandle(name, handleValue), LiveInputHandleLifecycle {

    override fun onAfterRender() {
        // Do nothing.
    }

    override fun onBeforeRender() {
        // This cast throws if setValue replaced currentValue with a value that is not a
        // TextureUniformValue.
        val uniformValue = currentValue as TextureUniformValue
        val port = uniformValue.port
        // The port picks the texture unit, and the sampler uniform receives the unit index, not
        // the texture id.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + port.toInt())
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uniformValue.value)
        GLES20.glUniform1i(location, port.toInt())
    }
}
