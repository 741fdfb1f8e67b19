/*
 * Holds vertex and fragment shader source together with the shader input handles they use.
 */
package ai.prinolix.photoeditor.glengine.data

import ai.prinolix.photoeditor.glengine.input.ShaderInputHandle

data class GLFilterData(
    val vertexShader: String,
    val fragmentShader: String,
    val inputs: List<ShaderInputHandle>
)
