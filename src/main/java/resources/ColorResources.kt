package resources

import ai.prinolix.photoeditor.glengine.utils.getDefaultOrthographicMatrix
import ai.prinolix.photoeditor.glengine.utils.getIdentityTransform
import android.content.Context
import assets.readRawResource
import com.mirator.galnorio.R
import glfilter.GLFilterData
import gluniform.MatrixValue
import gluniform.ShaderVariable
import gluniform.TextureUniform
import gluniform.TextureValue
import gluniform.Uniform
import gluniform.VertexAttribute

/**
 * The shader inputs and shaders the render graph's filters are built from. Every call returns a
 * new list, so a filter can add its own inputs without changing another filter's.
 */
object ColorResources {

    private const val VERTEX_SHADER = """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """

    /** Both attributes and the three input textures, on texture units 0, 1 and 2. */
    fun defaultInputs(): ArrayList<ShaderVariable> = arrayListOf(
        VertexAttribute("position"),
        VertexAttribute("inputTextureCoordinate"),
        TextureUniform("inputImageTexture", TextureValue(-1, 0)),
        TextureUniform("inputImageTexture2", TextureValue(-1, 1)),
        TextureUniform("inputImageTexture3", TextureValue(-1, 2))
    )

    fun create(): ArrayList<ShaderVariable> = defaultInputs()

    fun defaultParams(): ArrayList<ShaderVariable> = defaultInputs()

    /** The default inputs plus the transform matrices a movable quad needs. */
    fun baseUniforms(): ArrayList<ShaderVariable> = defaultInputs().apply {
        add(Uniform("mvpMatrix", MatrixValue(getIdentityTransform())))
        add(Uniform("orthographicMatrix", MatrixValue(getDefaultOrthographicMatrix())))
    }

    /** Draws the overlay (input 2) over the base (input 1). */
    fun drawShader(context: Context) =
        GLFilterData(VERTEX_SHADER, readRawResource(context, R.raw.normal_blend_frag), defaultInputs())

    /** Keeps the drawn image only outside the mask (input 2). */
    fun eraseShader(context: Context) =
        GLFilterData(VERTEX_SHADER, readRawResource(context, R.raw.src_out_frag), defaultInputs())

    /** Blends the surface pass's output over the rendered frame. */
    fun shaderData(context: Context) =
        GLFilterData(VERTEX_SHADER, readRawResource(context, R.raw.normal_blend_frag), defaultInputs())
}
