package ai.prinolix.photoeditor.glengine.filter

import ai.prinolix.photoeditor.glengine.input.GLInputManager
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.createTextureOfSize
import ai.prinolix.photoeditor.glengine.utils.deleteTextures
import java.nio.FloatBuffer

/**
 * Multi pass filter contains a single or multiple [SinglePassFilter] executing in the order
 * of the given input managers.
 */
class MultiPassFilter(
    inputManagers: List<GLInputManager>,
    supportsSampledRendering: Boolean = false
) : Filter(supportsSampledRendering) {

    /**
     * The swap textures, help in output handling of internal passes.
     *
     * [-1, -1] before texture creation, else created texture handles.
     */
    private val swapTextures = intArrayOf(-1, -1)

    /**
     * The swap textures, help in internal handling of in sampled rendering output of internal passes.
     *
     * [-1, -1] before texture creation, else created texture handles.
     */
    private val inSampledSwapTextures = intArrayOf(-1, -1)

    /**
     * The list of pass filters in order of sequence of execution.
     */
    private val passes = inputManagers.map {
        SinglePassFilter(it, supportsSampledRendering)
    }

    override fun getDirty(inSampledRendering: Boolean): Boolean {
        // The chain needs rendering if any single pass does.
        return passes.any { it.getDirty(inSampledRendering) }
    }

    override suspend fun onAttached(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) =
        passes.forEach { it.onAttached(cubeBuffer, textureBuffer) }

    override suspend fun onDestroy() {
        passes.forEach { it.onDestroy() }

        // delete created textures to prevent memory leaks
        deleteTextures(*(swapTextures + inSampledSwapTextures))
        // Back to -1, the "not created" state.
        swapTextures[0] = -1
        swapTextures[1] = -1
        inSampledSwapTextures[0] = -1
        inSampledSwapTextures[1] = -1
    }

    override suspend fun onDetach() {
        passes.forEach { it.onDetach() }

        // delete created textures to prevent memory leaks
        deleteTextures(*(swapTextures + inSampledSwapTextures))
        swapTextures[0] = -1
        swapTextures[1] = -1
        inSampledSwapTextures[0] = -1
        inSampledSwapTextures[1] = -1

        // Marks every pass dirty for full-resolution rendering so they render again after
        // reattaching.
        setDirty(true, false)
    }

    override suspend fun onOutputSizeChanged(baseDims: Dimensions) {
        this.baseDims = baseDims

        swapTextures[0] = createTextureOfSize(baseDims.width, baseDims.height)
        swapTextures[1] = createTextureOfSize(baseDims.width, baseDims.height)

        if (supportsSampledRendering) {
            calculateDownSamplingFactor()
            // The factor must reach the passes before their onOutputSizeChanged below runs.
            passes.forEach { it.downSampleFactor = downSampleFactor }

            // Integer division, e.g. 1080x1920 with factor 2 gives 540x960.
            inSampledSwapTextures[0] = createTextureOfSize(
                baseDims.width / downSampleFactor,
                baseDims.height / downSampleFactor
            )
            inSampledSwapTextures[1] = createTextureOfSize(
                baseDims.width / downSampleFactor,
                baseDims.height / downSampleFactor
            )
        }

        passes.forEachIndexed { index, filter ->
            filter.outputTexture = swapTextures[index % 2]
            // Without sampled rendering these stay -1, so every pass gets -1 here.
            filter.inSampledTexture = inSampledSwapTextures[index % 2]
            filter.onOutputSizeChanged(baseDims)
        }
    }

    override suspend fun onRender(
        renderFrameBuffer: Int,
        inputTextures: Map<UInt, Int>,
        inSampledRendering: Boolean
    ): Int {

        // With no passes there is no texture to return, so -1 is returned.
        if (passes.isEmpty()) {
            return -1
        }

        /**
         * Keep original input textures and keep replacing
         * the first texture with output of each pass in sequence.
         * Note:- a new map only used to prevent change in input.
         */
        val textures = inputTextures.toMutableMap()

        /**
         * Now iterate over all passes in order of sequence of execution and render each pass,
         * passing input textures loaded before, manipulate first input texture with output
         * of each pass.
         */
        passes.forEach { filter ->
            filter.onRender(renderFrameBuffer, textures, inSampledRendering)
            // Only key 0u is replaced, so the next pass reads this pass's output as its first
            // input while any other inputs stay as given.
            textures[0u] = if (supportsSampledRendering && inSampledRendering)
                filter.inSampledTexture
            else filter.outputTexture
        }

        // The last pass's textures are the result of the whole chain.
        outputTexture = passes.last().outputTexture
        inSampledTexture = passes.last().inSampledTexture

        /**
         * Return final output texture.
         */
        return if (supportsSampledRendering && inSampledRendering)
            inSampledTexture else outputTexture
    }

    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        super.onSurfaceDimensionsChanged(surfaceDims)
        passes.forEach { it.onSurfaceDimensionsChanged(surfaceDims) }
    }

    override fun setDirty(dirty: Boolean, inSampledRendering: Boolean) {
        passes.forEach { it.setDirty(dirty, inSampledRendering) }
    }

    companion object {
        private const val TAG = "GLMultiRenderFilterTAG"
    }
}
