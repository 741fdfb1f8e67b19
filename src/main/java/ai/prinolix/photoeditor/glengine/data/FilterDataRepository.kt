/*
 * Assembles, for each image filter, a GLFilterData that pairs a vertex shader, a fragment shader
 * and the list of named inputs that go with them. Every builder starts from getDefaultInputs(),
 * which yields a fresh list with two vertex attributes and three texture slots, then appends
 * filter-specific uniforms whose names have to match identifiers in the shader source. Fragment
 * shaders come either from the inline constants here or from raw resources read through the
 * Context, and that read happens again on every call. Each call also creates new handle objects,
 * so no two results share inputs. Multi-pass builders return one GLFilterData per pass in a List,
 * vertical before horizontal in both such cases.
 */
package ai.prinolix.photoeditor.glengine.data

import ai.prinolix.photoeditor.glengine.R
import ai.prinolix.photoeditor.glengine.extensions.readTextFileFromResource
import ai.prinolix.photoeditor.glengine.input.AttributeInputHandle
import ai.prinolix.photoeditor.glengine.input.FloatMatUniformValue
import ai.prinolix.photoeditor.glengine.input.FloatUniformValue
import ai.prinolix.photoeditor.glengine.input.FloatVecUniformValue
import ai.prinolix.photoeditor.glengine.input.IntUniformValue
import ai.prinolix.photoeditor.glengine.input.MatrixType
import ai.prinolix.photoeditor.glengine.input.RemapRange
import ai.prinolix.photoeditor.glengine.input.RemappableUniformInputHandle
import ai.prinolix.photoeditor.glengine.input.ShaderInputHandle
import ai.prinolix.photoeditor.glengine.input.TextureUniformInputHandle
import ai.prinolix.photoeditor.glengine.input.TextureUniformValue
import ai.prinolix.photoeditor.glengine.input.UniformInputHandle
import ai.prinolix.photoeditor.glengine.input.VectorType
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.getDefaultOrthographicMatrix
import ai.prinolix.photoeditor.glengine.utils.getIdentityTransform
import android.content.Context

/**
 * Builds the shaders and default shader inputs for each GL filter.
 */

private const val TAG = "FilterDataRepositoryTAG"

/**
 * Holds only constant shader strings and builder functions, with no mutable state, so the order
 * and number of calls have no effect on later results.
 */
object FilterDataRepository {

    /**
     * Pass-through fragment shader that samples inputImageTexture at the interpolated coordinate
     * and writes it unchanged. It declares inputImageTexture2 without sampling it and declares no
     * inputImageTexture3, although getDefaultInputs() lists handles for both names. In OpenGL ES a
     * uniform that the compiled program does not use may have no location.
     */
    @Suppress("unused")
    const val NO_FILTER_FRAGMENT_SHADER = """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform sampler2D inputImageTexture2;
            
            void main()
            {
                 gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
            } 
            """

    /**
     * Sends position straight to gl_Position as clip-space coordinates with no transform, and
     * forwards only the xy of inputTextureCoordinate. These two attribute names are the ones
     * getDefaultInputs() registers as AttributeInputHandles, so renaming one side means renaming
     * the other.
     */
    @Suppress("unused")
    const val NO_FILTER_VERTEX_SHADER = """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """

    /**
     * Rebuilds the position with w forced to 1.0 from position.xyz, then puts mvpMatrix on its
     * left and orthographicMatrix on its right. In GLSL a vec4 times a mat4 treats the vector as a
     * row, which equals transpose(orthographicMatrix) applied to the column vector, so a matrix
     * fed to that uniform acts in transposed form. Both uniforms are supplied by
     * getDefaultTransformableInputs().
     */
    const val TRANSFORMABLE_VERTEX_SHADER = """
            uniform mat4 mvpMatrix;
            uniform mat4 orthographicMatrix;
            
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = mvpMatrix * vec4(position.xyz, 1.0) * orthographicMatrix;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """

    /**
     * Second entry of getLinesFilterData. It carries only the default inputs, so its shader has
     * nothing beyond the two attributes and three texture slots to work with.
     */
    @Suppress("unused")
    private fun getHorizontalLinesFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.horizontal_lines_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * First entry of getLinesFilterData, built the same way as the horizontal variant but from the
     * vertical lines resource.
     */
    @Suppress("unused")
    private fun getVerticalLinesFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.vertical_lines_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * Appends blacks and then whites after the five default inputs, so they sit at list indices 5
     * and 6. Both start at 0.0 with a 0 to 1 remap range.
     */
    fun getBlackWhiteFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "blacks",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(RemappableUniformInputHandle(
                name = "whites",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.black_white_frag),
            inputs = inputs
        )
    }

    /**
     * iTime is a plain UniformInputHandle with no remap range and starts at 0.0. Nothing in this
     * object changes it after creation, so any other value has to be set by whoever holds the
     * returned data.
     */
    @Suppress("unused")
    fun getBokehBlurFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(UniformInputHandle(name = "iTime", handleValue = FloatUniformValue(0.0f)))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.bokeh_blur_frag),
            inputs = inputs
        )
    }

    /**
     * brightness remaps into 0 to 0.25, a narrower span than most ranges in this object, and
     * starts at 0.0.
     */
    fun getBrightenFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "brightness",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 0.25f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.brighten_frag),
            inputs = inputs
        )
    }

    /**
     * Needs textureDims because the resolution uniform is filled from them when this data is
     * built. If the texture size changes, this data has to be rebuilt or its resolution handle
     * updated, or the shader keeps the old size.
     */
    fun getCircleMarkerFilterData(
        context: Context,
        textureDims: Dimensions
    ): GLFilterData {
        val inputs = getDefaultInputs().apply {
            // color starts as four 1.0 components and is declared VEC_4, so its array has to keep
            // exactly four floats.
            add(UniformInputHandle(
                name = "color",
                handleValue = FloatVecUniformValue(
                    value= floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f),
                    vectorType = VectorType.VEC_4
                )
            ))
            // resolution holds the texture size as a VEC_2, so toFloatArray has to give two floats
            // to match that vector type.
            add(UniformInputHandle(
                name = "resolution",
                handleValue = FloatVecUniformValue(
                    value = textureDims.toFloatArray(),
                    vectorType = VectorType.VEC_2
                )
            ))
            // disabled is an int uniform starting at 0. As a plain UniformInputHandle it carries
            // no remap range.
            add(UniformInputHandle(
                name = "disabled",
                handleValue = IntUniformValue(0)
            ))
            // scale starts at 0.25 and, like width below, has no remap range attached.
            add(UniformInputHandle(
                name = "scale",
                handleValue = FloatUniformValue(0.25f)
            ))
            // width starts at 10.0 as a plain float uniform.
            add(UniformInputHandle(
                name = "width",
                handleValue = FloatUniformValue(10.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.circle_marker_frag),
            inputs = inputs
        )
    }

    /**
     * Passes inputs as GLFilterData's third positional argument rather than by name as elsewhere.
     * intensity starts at 0.0 within a 0 to 1 range.
     */
    fun getCleanseFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "intensity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.cleanse_frag),
            inputs
        )
    }

    /**
     * Needs no Context because both shaders are inline constants, so no resource is read and the
     * result depends on nothing outside this object.
     */
    fun getDefaultFilterData(): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = NO_FILTER_FRAGMENT_SHADER,
            inputs = getDefaultInputs()
        )
    }

    /**
     * Returns a new MutableList on every call, so builders can append to it with apply without
     * affecting any other filter's list. Anyone holding one returned list shares its handle
     * objects with whoever else holds that same list.
     */
    fun getDefaultInputs(): MutableList<ShaderInputHandle> {
        // The attributes come first, then the three texture slots on ports 0u, 1u and 2u, each
        // starting with value -1. The ports are distinct, so each sampler name has its own port. A
        // filter that calls this gets five entries before its own, which puts its first added
        // uniform at index 5.
        return mutableListOf(
            AttributeInputHandle("position"),
            AttributeInputHandle("inputTextureCoordinate"),
            TextureUniformInputHandle(
                name = "inputImageTexture",
                handleValue = TextureUniformValue(
                    value = -1,
                    port = 0u
                )
            ),
            TextureUniformInputHandle(
                name = "inputImageTexture2",
                handleValue = TextureUniformValue(
                    value = -1,
                    port = 1u
                )
            ),
            TextureUniformInputHandle(
                name = "inputImageTexture3",
                handleValue = TextureUniformValue(
                    value = -1,
                    port = 2u
                )
            )
        )
    }

    /**
     * Uses the same pass-through fragment shader as getDefaultFilterData but pairs it with
     * TRANSFORMABLE_VERTEX_SHADER. Its input list therefore has to include the two matrix
     * uniforms, which getDefaultTransformableInputs() supplies.
     */
    fun getDefaultTransformableFilterData(): GLFilterData {
        return GLFilterData(
            vertexShader = TRANSFORMABLE_VERTEX_SHADER,
            fragmentShader = NO_FILTER_FRAGMENT_SHADER,
            inputs = getDefaultTransformableInputs()
        )
    }

    /**
     * Extends the five default inputs with the two mat4 uniforms that TRANSFORMABLE_VERTEX_SHADER
     * reads, giving seven entries. getSurfaceFilterData builds on this list and
     * getDefaultTransformableFilterData uses it as is.
     */
    @Suppress("unused")
    internal fun getDefaultTransformableInputs(): MutableList<ShaderInputHandle> {
        val inputs = getDefaultInputs()
        // mvpMatrix starts as the identity from getIdentityTransform, so until a caller replaces
        // it, that factor leaves vertex positions unchanged.
        inputs.add(
            UniformInputHandle(
                name = "mvpMatrix",
                handleValue = FloatMatUniformValue(
                    value = getIdentityTransform(),
                    matrixType = MatrixType.MAT_4_BY_4
                )
            )
        )
        // orthographicMatrix comes from getDefaultOrthographicMatrix. Both matrices are declared
        // MAT_4_BY_4 to match the mat4 uniforms in the vertex shader.
        inputs.add(
            UniformInputHandle(
                name = "orthographicMatrix",
                handleValue = FloatMatUniformValue(
                    value = getDefaultOrthographicMatrix(),
                    matrixType = MatrixType.MAT_4_BY_4
                )
            )
        )
        return inputs
    }

    /**
     * clarity maps over 0 to 40 and denoising over 0 to 200, both starting at 0.0.
     * getSkyDetailsFilterData builds the same pair with the same ranges.
     */
    fun getDenoiseFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "clarity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 40.0f)
            ))
            add(RemappableUniformInputHandle(
                name = "denoising",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 200.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.denoise_frag),
            inputs = inputs
        )
    }

    /**
     * sharpness has a symmetric -4 to 4 range, so its 0.0 default sits at the midpoint.
     * getSharpenFilterData's range starts at 0 instead. resolution is filled from textureDims when
     * this data is built.
     */
    fun getDetailsFilterData(
        context: Context,
        textureDims: Dimensions
    ): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "sharpness",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(-4.0f, 4.0f)
            ))
            add(UniformInputHandle(
                name = "resolution",
                handleValue = FloatVecUniformValue(
                    value = textureDims.toFloatArray(),
                    vectorType = VectorType.VEC_2
                )
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.details_frag),
            inputs = inputs
        )
    }

    /**
     * exposure has a -1 to 1 range centred on its 0.0 default.
     */
    fun getExposureFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "exposure",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(-1.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.exposure_frag),
            inputs = inputs
        )
    }

    /**
     * Two-pass blur: the first pass runs vertically over the texture height,
     * the second horizontally over the texture width.
     */
    fun getGaussianBlurFilterData(
        context: Context,
        textureDims: Dimensions
    ): List<GLFilterData> {
        // First-pass inputs: verticalPass is 1.0 and texWidthOrHeight is the texture height. For a
        // 1920 by 1080 texture this pass gets 1080.0.
        val input1 = getDefaultInputs().apply {
            add(
                UniformInputHandle(
                    "verticalPass",
                    FloatUniformValue(1.0f)
                )
            )
            add(
                UniformInputHandle(
                    "texWidthOrHeight",
                    FloatUniformValue(textureDims.height)
                )
            )
            // blurFactor starts at 0.0 with a 0 to 4 range.
            add(
                RemappableUniformInputHandle(
                    name = "blurFactor",
                    handleValue = FloatUniformValue(0.0f),
                    range = RemapRange(0.0f, 4.0f)
                )
            )
        }
        // Second-pass inputs mirror the first, with verticalPass 0.0 and the width, so the same
        // 1920 by 1080 texture gives 1920.0. Each pass has its own blurFactor handle, so changing
        // the blur strength means updating both lists.
        val input2 = getDefaultInputs().apply {
            add(
                UniformInputHandle(
                    "verticalPass",
                    FloatUniformValue(0.0f)
                )
            )
            add(
                UniformInputHandle(
                    "texWidthOrHeight",
                    FloatUniformValue(textureDims.width)
                )
            )
            add(
                RemappableUniformInputHandle(
                    name = "blurFactor",
                    handleValue = FloatUniformValue(0.0f),
                    range = RemapRange(0.0f, 4.0f)
                )
            )
        }
        // Reads the same shader resource twice, so each GLFilterData holds its own string. Index 0
        // is the vertical pass and index 1 the horizontal one, and reordering the list changes
        // which dimension is blurred first.
        return listOf(
            GLFilterData(
                vertexShader = NO_FILTER_VERTEX_SHADER,
                fragmentShader = context.readTextFileFromResource(R.raw.gaussian_blur_frag),
                inputs = input1
            )
            ,
            GLFilterData(
                vertexShader = NO_FILTER_VERTEX_SHADER,
                fragmentShader = context.readTextFileFromResource(R.raw.gaussian_blur_frag),
                inputs = input2
            )
        )
    }

    /**
     * opacity runs 0 to 1 from 0.0. resolution is filled from textureDims when this data is built,
     * as in the other builders that take textureDims, so a size change needs a rebuild or an
     * update of that handle.
     */
    fun getGlowFilterData(
        context: Context,
        textureDims: Dimensions
    ): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "opacity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(UniformInputHandle(
                name = "resolution",
                handleValue = FloatVecUniformValue(
                    value = textureDims.toFloatArray(),
                    vectorType = VectorType.VEC_2,
                )
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.glow_frag),
            inputs = inputs
        )
    }

    /**
     * Returns the vertical pass first and the horizontal pass second. Both carry only the default
     * inputs.
     */
    @Suppress("unused")
    fun getLinesFilterData(context: Context): List<GLFilterData> {
        return listOf(
            getVerticalLinesFilterData(context),
            getHorizontalLinesFilterData(context)
        )
    }

    /**
     * intensity runs 0 to 1 from 0.0. hasLookup is a separate int uniform that starts at 0 and has
     * no remap range.
     */
    fun getLookupFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "intensity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(UniformInputHandle(
                name = "hasLookup",
                handleValue = IntUniformValue(0)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.lookup_frag),
            inputs = inputs
        )
    }

    /**
     * Same intensity input as getLookupFilterData, but without the hasLookup uniform, and paired
     * with the masked lookup shader resource.
     */
    @Suppress("SpellCheckingInspection")
    fun getLookupWithMaskFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "intensity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.lookup_with_mask_frag),
            inputs = inputs
        )
    }

    /**
     * opacity starts at 0.0 within a 0 to 1 range.
     */
    fun getLuminanceFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "opacity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.luminance_frag),
            inputs = inputs
        )
    }

    /**
     * effect remaps into 0 to 0.15, the narrowest range in this object, and starts at 0.0.
     */
    fun getMatteFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "effect",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 0.15f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.matte_frag),
            inputs = inputs
        )
    }

    /**
     * Adds no uniforms beyond the defaults, so the multiply blend shader has only the three
     * texture slots as inputs.
     */
    fun getMultiplyBlendFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.multiply_blend_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * Like the other blend builders, adds nothing beyond the default attributes and texture slots.
     */
    fun getNormalBlendFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.normal_blend_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * Reads the object_remover_blend_frag resource with only the default inputs.
     */
    fun getGalnoRioBlendFilter(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.object_remover_blend_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * opacity starts at 100.0 and carries a 0 to 1 remap range.
     */
    fun getOpacityFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "opacity",
                handleValue = FloatUniformValue(100.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.opacity_frag),
            inputs = inputs
        )
    }

    /**
     * Default inputs only, paired with the overlay blend shader resource.
     */
    fun getOverlayBlendFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.overlay_blend_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * Its only added uniform is named red, starting at 50.0 with a 0 to 1 range.
     */
    fun getRetouchBlendFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "red",
                handleValue = FloatUniformValue(50.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.retouch_blend_frag),
            inputs = inputs
        )
    }

    /**
     * saturation starts at 100.0 and carries a 0 to 1 remap range.
     */
    fun getSaturationFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "saturation",
                handleValue = FloatUniformValue(100.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.saturation_frag),
            inputs = inputs
        )
    }

    /**
     * Default inputs only, paired with the screen blend shader resource.
     */
    fun getScreenBlendFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.screen_blend_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * Appends vibrance and then opacity, at indices 5 and 6. They start at 40.0 and 100.0, each
     * with a 0 to 1 range.
     */
    fun getSegmentBlendFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "vibrance",
                handleValue = FloatUniformValue(40.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(RemappableUniformInputHandle(
                name = "opacity",
                handleValue = FloatUniformValue(100.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.segment_blend_frag),
            inputs = inputs
        )
    }

    /**
     * showShadow starts at 1, unlike the other int uniforms here, which start at 0. opacity starts
     * at 50.0 with a 0 to 1 range, and shadowColor is the VEC_4 (1, 1, 0, 1).
     */
    fun getShadowFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(UniformInputHandle(
                name = "showShadow",
                handleValue = IntUniformValue(1)
            ))
            add(RemappableUniformInputHandle(
                name = "opacity",
                handleValue = FloatUniformValue(50.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(UniformInputHandle(
                name = "shadowColor",
                handleValue = FloatVecUniformValue(
                    value = floatArrayOf(1.0f, 1.0f, 0.0f, 1.0f),
                    vectorType = VectorType.VEC_4
                )
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.shadow_frag),
            inputs = inputs
        )
    }

    /**
     * sharpness runs 0 to 4 from 0.0. resolution is filled from textureDims when this data is
     * built.
     */
    fun getSharpenFilterData(
        context: Context,
        textureDims: Dimensions
    ): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "sharpness",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 4.0f)
            ))
            add(UniformInputHandle(
                name = "resolution",
                handleValue = FloatVecUniformValue(
                    value = textureDims.toFloatArray(),
                    vectorType = VectorType.VEC_2
                )
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.sharpen_frag),
            inputs = inputs
        )
    }

    /**
     * Builds inputs identical to getDenoiseFilterData and reads the same denoise_frag resource, so
     * the two return equivalent data.
     */
    @Suppress("unused")
    fun getSkyDetailsFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "clarity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 40.0f)
            ))
            add(RemappableUniformInputHandle(
                name = "denoising",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 200.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.denoise_frag),
            inputs = inputs
        )
    }

    /**
     * opacity starts at 100.0 with a 0 to 1 range. drawing is an int uniform starting at 0. Reads
     * the sky_blend_shader resource.
     */
    fun getSkyDrawEraseFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "opacity",
                handleValue = FloatUniformValue(100.0f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(UniformInputHandle(
                name = "drawing",
                handleValue = IntUniformValue(0)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.sky_blend_shader),
            inputs = inputs
        )
    }

    /**
     * shift starts at 0.5 in a 0 to 1 range. height is a plain float at 0.0 with no range.
     * bufferPercent starts at 100.0 with a 0 to 40 range. is3D is an int starting at 0.
     */
    fun getSkyFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "shift",
                handleValue = FloatUniformValue(0.5f),
                range = RemapRange(0.0f, 1.0f)
            ))
            add(UniformInputHandle(
                name = "height",
                handleValue = FloatUniformValue(0.0f)
            ))
            add(RemappableUniformInputHandle(
                name = "bufferPercent",
                handleValue = FloatUniformValue(100.0f),
                range = RemapRange(0.0f, 40.0f)
            ))
            add(UniformInputHandle(
                name = "is3D",
                handleValue = IntUniformValue(0)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.sky_frag),
            inputs = inputs
        )
    }

    /**
     * size remaps into 0 to 15 from 0.0. resolution is filled from textureDims when this data is
     * built.
     */
    fun getSmootherFilterData(
        context: Context,
        textureDims: Dimensions
    ): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "size",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 15.0f)
            ))
            add(UniformInputHandle(
                name = "resolution",
                handleValue = FloatVecUniformValue(
                    value = textureDims.toFloatArray(),
                    vectorType = VectorType.VEC_2
                )
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.smoother_frag),
            inputs = inputs
        )
    }

    fun getSourceInBlendFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.src_in_frag),
            inputs = getDefaultInputs()
        )
    }

    fun getSourceOutBlendFilterData(context: Context): GLFilterData {
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.src_out_frag),
            inputs = getDefaultInputs()
        )
    }

    /**
     * Sends the texture size as two scalar uniforms, imageWidth and imageHeight, rather than one
     * VEC_2 resolution, so a size change needs both updated.
     */
    fun getStrokeFilterData(
        context: Context,
        textureDims: Dimensions
    ): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(UniformInputHandle(
                name = "imageWidth",
                handleValue = FloatUniformValue(textureDims.width)
            ))
            add(UniformInputHandle(
                name = "imageHeight",
                handleValue = FloatUniformValue(textureDims.height)
            ))
            // strokeWidth runs 0 to 50 from 0.0. strokeColor is passed positionally as (0, 0, 0,
            // 1) in a VEC_4. disableStroke is an int starting at 0.
            add(RemappableUniformInputHandle(
                name = "strokeWidth",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 50.0f)
            ))
            add(UniformInputHandle(
                name = "strokeColor",
                handleValue = FloatVecUniformValue(
                    floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f),
                    vectorType = VectorType.VEC_4
                )
            ))
            add(UniformInputHandle(
                name = "disableStroke",
                handleValue = IntUniformValue(0)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.stroke_frag),
            inputs = inputs
        )
    }

    /**
     * clarity here remaps into 0 to 0.7, while the denoise builders use 0 to 40 for the same name.
     * Each filter has its own handle, so the ranges never interact.
     */
    fun getStructureFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "clarity",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(0.0f, 0.7f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.structure_frag),
            inputs = inputs
        )
    }

    /**
     * Starts from getDefaultTransformableInputs, so its list has nine entries: the five defaults,
     * mvpMatrix, orthographicMatrix, scalex and scaley. It uses TRANSFORMABLE_VERTEX_SHADER, the
     * shader that reads those two matrices. scalex and scaley both start at 1.0.
     */
    fun getSurfaceFilterData(context: Context): GLFilterData {
        val inputs = getDefaultTransformableInputs().apply {
            add(UniformInputHandle(
                name = "scalex",
                handleValue = FloatUniformValue(1.0f)
            ))
            add(UniformInputHandle(
                name = "scaley",
                handleValue = FloatUniformValue(1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = TRANSFORMABLE_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.surface_frag),
            inputs = inputs
        )
    }

    /**
     * vibrance has a -1 to 1 range centred on its 0.0 default. The vibrance uniform in
     * getSegmentBlendFilterData has a different range and default.
     */
    fun getVibranceFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "vibrance",
                handleValue = FloatUniformValue(0.0f),
                range = RemapRange(-1.0f, 1.0f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.vibrance_frag),
            inputs = inputs
        )
    }

    /**
     * whites comes before blacks here, the reverse of getBlackWhiteFilterData, so index-based
     * access differs between the two. Both start at 50.0 with a -1.5 to 1.5 range.
     */
    fun getWhitesBlacksFilterData(context: Context): GLFilterData {
        val inputs = getDefaultInputs().apply {
            add(RemappableUniformInputHandle(
                name = "whites",
                handleValue = FloatUniformValue(50.0f),
                range = RemapRange(-1.5f, 1.5f)
            ))
            add(RemappableUniformInputHandle(
                name = "blacks",
                handleValue = FloatUniformValue(50.0f),
                range = RemapRange(-1.5f, 1.5f)
            ))
        }
        return GLFilterData(
            vertexShader = NO_FILTER_VERTEX_SHADER,
            fragmentShader = context.readTextFileFromResource(R.raw.whites_blacks_frag),
            inputs = inputs
        )
    }
}
