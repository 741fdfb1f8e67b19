/*
 * Holds a texture id and unit port; the upload step does nothing because TextureUniformInputHandle
 * binds both before render.
 */
package ai.prinolix.photoeditor.glengine.input

class TextureUniformValue(
    override val value: Int,
    val port: UInt
) : ShaderInputValue<Int> {

    override fun setValueAtLocation(location: Int) {
        // Do nothing.
    }
}
