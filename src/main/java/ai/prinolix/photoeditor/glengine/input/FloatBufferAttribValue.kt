package ai.prinolix.photoeditor.glengine.input

import java.nio.FloatBuffer

/**
 * This represent the vertex position coordinates value.
 *
 * @property value vertex positions as Float Buffer.
 */
class FloatBufferAttribValue(
    override val value: FloatBuffer,
) : ShaderInputValue<FloatBuffer> {

    /**
     * Left empty because AttributeInputHandle hands the buffer to GL in its onBeforeRender.
     */
    override fun setValueAtLocation(location: Int) {
        // Attribute values are bound by the attribute handle before rendering.
    }

}
