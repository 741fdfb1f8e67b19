package glfilter

import gluniform.ShaderVariable

/**
 * GL Filter data class
 */
data class GLFilterData(
    val vertexShader: String,
    val fragmentShader: String,
    val inputs: List<ShaderVariable>
)
