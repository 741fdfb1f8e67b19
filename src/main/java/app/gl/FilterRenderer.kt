/*
 * Shows a placeholder image as a pipeline node: its bitmap is uploaded as a texture and drawn
 * through an aspect-correcting filter whose fragment shader copies the first input texture
 * unchanged. resetCube and setupCube call drawQuad and then processFrame on the new node, and
 * renderAsync and then flush on the node being replaced. As a result, textureId is valid between
 * drawQuad and flush and is -1 otherwise, and tryAcquireSlot renders under a mutex within that
 * window.
 */
package app.gl

import app.database.ImageSource
import app.imageutils.ImageUtils
import app.removal.BackPressedHelper
import app.state.ScaleType
import kotlinx.coroutines.sync.Mutex
import geometry.BaseDimensions
import gl.filter.AspectCorrectionFilter
import glfilter.GLFilterData
import java.nio.FloatBuffer
import pipeline.PipelineNode
import resources.ColorResources

internal class FilterRenderer(index: Int, private val placeHolder: ImageSource) : PipelineNode {
    private val viewport: BaseDimensions = ImageUtils.resolveImageSize(placeHolder).loadFor(index)
    private val filter = AspectCorrectionFilter(
        viewport,
        BackPressedHelper.createProgram(
            GLFilterData(
                /* vertexShader = */
                """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """,
                /* fragmentShader = */
                """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform sampler2D inputImageTexture2;
            
            void main()
            {
                 gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
            } 
            """,
                ColorResources.create()
            )
        ),
        ScaleType.CENTER_INSIDE,
        false
    )

    /**
     * -1 marks that no texture is loaded; drawQuad passes the current id to loadTexture, and flush
     * restores -1.
     */
    private var textureId: Int = -1
    private val mutex: Mutex = Mutex()

    override suspend fun renderAsync() {
        filter.reset()
    }

    override suspend fun tryAcquireSlot(frameIndex: Int): Int {
        // The placeholder texture is bound as input 0 while the lock is held
        mutex.lock()
        // The unlock sits in finally so that a throwing renderFrame still releases the lock taken
        // just above.
        try {
            val inputTextures = mapOf(0u to textureId)
            return filter.renderFrame(frameIndex, inputTextures, false)
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun queryStatus(frameIndex: Int, result: Pair<UInt, Int>, findNext: Boolean): Int {
        return -1
    }

    override suspend fun drawQuad(
        cubeBuffer: FloatBuffer,
        surfaceCubeBuffer: FloatBuffer,
        textureBuffer: FloatBuffer,
    ) {
        textureId = BackPressedHelper.loadTexture(ImageSource.loadBitmap(placeHolder), textureId)
        filter.setCoordinates(cubeBuffer, textureBuffer)
        // The filter is first sized to the viewport derived from the image; a following
        // processFrame call replaces that size.
        filter.onInputSizeChanged(viewport)
    }

    override suspend fun processFrame(size: BaseDimensions) {
        filter.onInputSizeChanged(size)
    }

    override suspend fun flush() {
        BackPressedHelper.deleteTexture(textureId)
        textureId = -1
        filter.releaseBuffers()
    }

    /**
     * Always false, and queryStatus and pollCount always return -1, so this node never reports
     * progress.
     */
    override fun isReady(): Boolean {
        return false
    }

    override suspend fun pollCount(): Int {
        return -1
    }
}
