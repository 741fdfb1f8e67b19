package glutils

import ai.prinolix.photoeditor.glengine.utils.createShader

/**
 * Compiles a shader of [type] (GL_VERTEX_SHADER or GL_FRAGMENT_SHADER); returns 0 on failure.
 */
fun compileShader(type: Int, source: String): Int = createShader(source, type)
