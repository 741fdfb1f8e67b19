/*
 * Builds the shader setup for the clothes custom blend: the default inputs plus an exposure
 * uniform, a pass-through vertex shader, and a fragment shader read from a raw resource.
 */
package ai.prinolix.photoeditor.glengine.data

import ai.prinolix.photoeditor.glengine.R
import ai.prinolix.photoeditor.glengine.extensions.readTextFileFromResource
import ai.prinolix.photoeditor.glengine.input.FloatUniformValue
import ai.prinolix.photoeditor.glengine.input.RemapRange
import ai.prinolix.photoeditor.glengine.input.RemappableUniformInputHandle

import android.content.Context

object ClothesFilterDataRepository {
    fun getClothesCustomBlendFilterData(context: Context): GLFilterData {
        // The exposure handle is appended to this result, so getDefaultInputs must return a
        // mutable list.
        val inputs = FilterDataRepository.getDefaultInputs()
        // Exposure starts at 50, with a remap range of -1 to 1.
        inputs.add(
            RemappableUniformInputHandle(
                name = "exposure",
                handleValue = FloatUniformValue(50f),
                range = RemapRange(-1f, 1f)
            )
        )
        // The vertex shader passes the position through unchanged and forwards only the xy texture
        // coordinate.
        return GLFilterData(
            vertexShader = """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """,
            fragmentShader = context.readTextFileFromResource(R.raw.clothes_custom_blend_frag),
            inputs = inputs
        )
    }
}
