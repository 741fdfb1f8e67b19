/*
 * Base for filters that own an output texture and, when sampled rendering is supported, a smaller
 * downsampled texture. onOutputSizeChanged creates these textures once, sized from baseDims, and
 * getCachedOutput picks which one a render pass gets.
 */
package ai.prinolix.photoeditor.glengine.filter

import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.FilterLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.createTextureOfSize
import ai.prinolix.photoeditor.glengine.utils.getEditingBitmapSize
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * An abstract base class for all filters.
 * @param supportsSampledRendering Denotes whether that this filter support sampled rendering
 */
abstract class Filter(val supportsSampledRendering: Boolean = false): FilterLifecycle {

    protected var cubeFixed = false

    /**
     * -1 marks a texture that has not been created yet.
     */
    var outputTexture = -1
    var inSampledTexture = -1
    var downSampleFactor = 1
    protected var baseDims = Dimensions(0, 0)

    override suspend fun onOutputSizeChanged(baseDims: Dimensions) {
        this.baseDims = baseDims

        // If the outputTexture has already been initialized don't do it again
        if (outputTexture != -1) return

        // Later calls only refresh baseDims, so the textures keep the size from this first call.
        outputTexture = createTextureOfSize(baseDims.width, baseDims.height)

        if (supportsSampledRendering) {
            calculateDownSamplingFactor()

            // Integer division means a 1001-wide base with factor 2 gives a 500-wide texture.
            inSampledTexture = createTextureOfSize(baseDims.width / downSampleFactor, baseDims.height / downSampleFactor)
        }

    }

    protected fun calculateDownSamplingFactor(){
        // Divides 4 by getEditingBitmapSize(4000) over the largest side, rounds the result and
        // keeps it at 1 or more; e.g. a result of 2000 with a largest side of 4000 gives 4 / 0.5 =
        // 8.
        downSampleFactor = max(1f, 4 / (getEditingBitmapSize(4000).toFloat() / baseDims.max())).roundToInt()
    }

    override fun getCachedOutput(inSampledRendering: Boolean): Int{

        // Returns the sampled texture only when the filter supports it and the caller asks for it.
        return if(supportsSampledRendering && inSampledRendering) inSampledTexture else outputTexture

    }

    companion object{
        private const val TAG = "FilterTAG"
    }
}
