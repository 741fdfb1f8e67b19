/*
 * Renders a single bitmap resource through an aspect-correcting filter that crops center-inside,
 * following the render lifecycle. onAttached uploads the bitmap as a texture and prepares the
 * filter, and onRender draws that texture as input 0 into the given framebuffer. onDestroy deletes
 * the texture and resets its id to -1. Surface size changes and detach are passed on to the
 * filter, and the output aspect setting is ignored.
 */
package ai.prinolix.photoeditor.glengine.core

import ai.prinolix.photoeditor.glengine.data.FilterDataRepository
import ai.prinolix.photoeditor.glengine.extensions.toInputManager
import ai.prinolix.photoeditor.glengine.filter.AspectCorrectionFilter
import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.RenderLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.glengine.utils.CropMode
import ai.prinolix.photoeditor.glengine.utils.convertBitmapToTexture
import ai.prinolix.photoeditor.glengine.utils.deleteTextures
import ai.prinolix.photoeditor.glengine.utils.getDimensions

import java.nio.FloatBuffer

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GLPlaceholder(
    memorySize: Int,
    private val placeHolder: BitmapResource
) : RenderLifecycle {

    /**
     * These dimensions come from the placeholder's own size and memorySize, and they size both the
     * filter and its output.
     */
    private val baseDims = placeHolder.getDimensions().toEditingDims(memorySize)

    private val defaultFilter = AspectCorrectionFilter(
        imageDimensions = baseDims,
        initialInputs = FilterDataRepository.defaultFilterData.toInputManager(),
        cropMode = CropMode.CENTER_INSIDE,
        correctBySwappingDims = false
    )

    /**
     * A value of -1 means no texture is uploaded; onAttached replaces it and onDestroy restores
     * it.
     */
    private var baseTexture = -1

    private val mutex = Mutex()

    override suspend fun onAttached(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        baseTexture = placeHolder.toBitmap().convertBitmapToTexture(baseTexture)
        defaultFilter.onAttached(cubeBuffer, textureBuffer)
        defaultFilter.onOutputSizeChanged(baseDims)
    }

    override suspend fun onDestroy() {
        deleteTextures(baseTexture)
        baseTexture = -1
        defaultFilter.onDestroy()
    }

    override suspend fun onDetach() {
        defaultFilter.onDetach()
    }

    override suspend fun onRender(renderFrameBuffer: Int): Int {
        // Keeps render calls from running at the same time as each other; no other method takes
        // this lock.
        mutex.withLock {
            return defaultFilter.onRender(
                renderFrameBuffer = renderFrameBuffer,
                textureMappings = mapOf(0u to baseTexture),
                appendPreviousFrameBuffers = false
            )
        }
    }

    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        defaultFilter.onSurfaceDimensionsChanged(surfaceDims)
    }

    override suspend fun setCorrectOutputAspect(correctOutputAspect: Boolean) = Unit
}
