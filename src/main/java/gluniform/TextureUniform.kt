/*
 * Sampler uniform whose enable binds its texture to the unit in its value and points the sampler
 * at that unit.
 */
package gluniform

import android.opengl.GLES20

class TextureUniform(name: String, currentValue: TextureValue): Uniform(name, currentValue), Bindable {
    override fun enable() {
        // Throws if the value was replaced by anything other than a TextureValue.
        val value = value as TextureValue
        val unit = value.unit.toInt()
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, value.textureId);
        GLES20.glUniform1i(location, unit);
    }

    override fun disable() {
        // NO-OP
    }
}
