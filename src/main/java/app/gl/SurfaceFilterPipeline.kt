/*
 * Wraps another pipeline node and adds two GL filters after it. processFrame and drawQuad forward
 * to the wrapped node first, then resize or re-point both filters. computeLevel holds a mutex
 * while it runs the surface filter and then the context filter, which takes the surface result and
 * the wrapped node's status as its inputs.
 */
package app.gl

import android.content.Context
import geometry.BaseDimensions
import gl.filter.BaseGlFilter
import glfilter.GLFilterData
import glinput.createInputManager
import gluniform.ShaderProgram
import java.nio.FloatBuffer
import kotlinx.coroutines.sync.Mutex
import pipeline.PipelineNode
import resources.ColorResources

class SurfaceFilterPipeline(
    context: Context,
    surfaceFilterIM: ShaderProgram,
    private val surfaceRenderable: PipelineNode,
    private val baseDims: BaseDimensions,
) :
    PipelineNode {


    /**
     * Shared by computeLevel and tryAcquireSlot; a kotlinx Mutex is not reentrant, so neither may
     * call the other while holding it.
     */
    private val lock = Mutex()
    private val surfaceFilter: BaseGlFilter = BaseGlFilter(surfaceFilterIM, false)

    /**
     * Second stage, built from colour shader data read from the context.
     */
    private val contextFilter = BaseGlFilter(
        createInputManager(ColorResources.shaderData(context)),
        false
    )

    // Passthrough input manager; it is created here but not used by this pipeline.
    private val passthroughInputManager = createInputManager(
        GLFilterData(
            PASSTHROUGH_VERTEX_SHADER,
            PASSTHROUGH_FRAGMENT_SHADER,
            ColorResources.defaultParams()
        )
    )

    override suspend fun processFrame(
        baseDims: BaseDimensions,
    ) {
        surfaceRenderable.processFrame(baseDims)
        contextFilter.onInputSizeChanged(baseDims)
        // Uses the constructor dimensions, not the argument, so this filter's size stays fixed
        // across frames.
        surfaceFilter.onInputSizeChanged(this.baseDims)
    }

    override suspend fun drawQuad(
        textureBuffer: FloatBuffer,
        inputBuffer: FloatBuffer,
        vertexBuffer: FloatBuffer,
    ) {
        surfaceRenderable.drawQuad(textureBuffer, inputBuffer, vertexBuffer)
        // Surface filter reads textureBuffer and the context filter reads inputBuffer; both share
        // vertexBuffer.
        surfaceFilter.setCoordinates(textureBuffer, vertexBuffer)
        contextFilter.setCoordinates(inputBuffer, vertexBuffer)
    }

    override suspend fun flush() {
        surfaceRenderable.flush()
    }

    override suspend fun renderAsync() {
        surfaceRenderable.renderAsync()
    }

    override suspend fun tryAcquireSlot(
        width: Int,
    ): Int {
        // Suspends until any running computeLevel finishes, then returns -1.
        lock.lock()
        return try {
            -1
        } finally {
            lock.unlock()
        }
    }


    override suspend fun queryStatus(
        touchPointerX: Int,
        pair: Pair<UInt, Int>,
        code:Boolean
    ): Int {
        return -1;
    }

    override fun isReady(): Boolean {
return false
    }

    override suspend fun pollCount(): Int {
        return -1;
    }

    suspend fun computeLevel(
        touchPointerX: Int,
        fboId: Int,
        fbo: Int,
        force:Boolean
    ): Int {
        lock.lock()

        return try {
            // This status becomes texture input 1 of the context filter below.
            val surfaceFilterFilterStatus= surfaceRenderable.queryStatus(touchPointerX,Pair(0u,fbo),force)

            // Renders fboId into touchPointerX; the returned id feeds the context filter as input
            // 0.
            val surfaceFbo = surfaceFilter.renderFrame(
                outputBufferPtr = touchPointerX,
                inputBuffers = mapOf(0u to fboId),
                createScaledBuffer = false
            )



            // The last expression in try, so its result is what computeLevel returns.
            contextFilter.renderFrame(
                outputBufferPtr = 0,
                inputBuffers = mapOf(0u to surfaceFbo,1u to surfaceFilterFilterStatus),
                createScaledBuffer = false
            )

        } finally {
            // Releasing in finally keeps a throwing render from leaving later callers suspended
            // forever.
            lock.unlock()
        }
    }

    companion object {
        private const val PASSTHROUGH_VERTEX_SHADER =
            "\n            attribute vec4 position;\n            attribute vec4 inputTextureCoordinate;\n            \n            varying vec2 textureCoordinate;\n            \n            void main()\n            {\n                gl_Position = position;\n                textureCoordinate = inputTextureCoordinate.xy;\n            }\n            "

        private const val PASSTHROUGH_FRAGMENT_SHADER =
            "\n            varying highp vec2 textureCoordinate;\n            uniform sampler2D inputImageTexture;\n            uniform sampler2D inputImageTexture2;\n            \n            void main()\n            {\n                 gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n            } \n            "
    }
}
