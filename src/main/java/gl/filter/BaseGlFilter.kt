/*
 * Serves as the base for shader filters that draw a four-vertex triangle strip into a framebuffer.
 * Redraw state lives on the shader program: the scaled path tracks needsRebind, the standard path
 * isDirty. Callers set coordinates first. Then renderFrame binds the scaled or standard
 * framebuffer with a matching viewport, binds each input texture, draws and runs the after-draw
 * handlers, and returns the framebuffer it drew into.
 */
package gl.filter

import android.opengl.GLES20
import app.removal.BackPressedHelper
import gluniform.FloatBufferValue
import gluniform.ShaderProgram
import gluniform.TextureValue
import java.nio.FloatBuffer

open class BaseGlFilter(
        protected val glInputManager: ShaderProgram,
        needsAlphaChannel: Boolean
) : FilterConfig(needsAlphaChannel) {

    override fun needsRedraw(createBuffers: Boolean): Boolean {
        return when {
            needsScaledBuffer && createBuffers -> glInputManager.needsRebind
            else -> glInputManager.isDirty
        }
    }

    override fun setNeedsRedraw(hasRebound: Boolean, createBuffers: Boolean) {
        when {
            needsScaledBuffer && createBuffers -> {
                // Rebinding the scaled buffer also marks the program dirty, but clearing
                // needsRebind leaves isDirty as it was.
                glInputManager.needsRebind = hasRebound
                if (hasRebound) glInputManager.isDirty = hasRebound
            }
            else -> glInputManager.isDirty = hasRebound
        }
    }

    override suspend fun setCoordinateBuffers(
            fullCoordBuffer: FloatBuffer,
            analysisCoordBuffer: FloatBuffer,
            videoCoordBuffer: FloatBuffer
    ) {
        // The analysis coordinates are ignored; the video coordinates serve as texture
        // coordinates.
        setCoordinates(fullCoordBuffer, videoCoordBuffer)
    }

    override suspend fun releaseBuffers() {
        BackPressedHelper.releaseFramebuffers(standardBufferPtr, scaledBufferPtr)
        // Both pointers become -1 after release, the same state reset leaves them in.
        scaledBufferPtr = -1
        standardBufferPtr = -1
    }

    override suspend fun reset() {
        // Marks every uniform as unbound before the framebuffers are released.
        glInputManager.uniforms.forEach { it.value.uniformBound = false }
        BackPressedHelper.releaseFramebuffers(standardBufferPtr, scaledBufferPtr)
        scaledBufferPtr = -1
        standardBufferPtr = -1
        // With needsScaledBuffer this sets both needsRebind and isDirty; otherwise only isDirty.
        setNeedsRedraw(true, true)
    }

    suspend fun setCoordinates(positionCoordinates: FloatBuffer, textureCoordinates: FloatBuffer) {
        glInputManager.link()

        if (!isPremade) glInputManager.setUniform("position", FloatBufferValue(positionCoordinates))

        glInputManager.setUniform("inputTextureCoordinate", FloatBufferValue(textureCoordinates))
    }

    suspend fun renderFrame(
            outputBufferPtr: Int,
            inputBuffers: Map<UInt, Int>,
            createScaledBuffer: Boolean
    ): Int {
        if (needsScaledBuffer && createScaledBuffer) {
            BackPressedHelper.bindFramebuffer(outputBufferPtr, scaledBufferPtr)
            // Integer division: a 1920x1080 output with scaleDivisor 4 gives a 480x270 viewport.
            GLES20.glViewport(0, 0, outputSize.width / scaleDivisor, outputSize.height / scaleDivisor)
        } else {
            BackPressedHelper.bindFramebuffer(outputBufferPtr, standardBufferPtr)
            GLES20.glViewport(0, 0, outputSize.width, outputSize.height)
        }

        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)

        // The first input uses the plain sampler name, further inputs get a numeric suffix
        inputBuffers.forEach { (nodeId, bufferPtr) ->
            val bufferName = when (nodeId) {
                // Node 1 maps to inputImageTexture2 and node 2 to inputImageTexture3; the node id
                // is also passed as the texture unit.
                0u -> "inputImageTexture"
                else -> "inputImageTexture${nodeId + 1u}"
            }
            glInputManager.setUniform(bufferName, TextureValue(bufferPtr, nodeId.toInt()))
        }

        glInputManager.draw()

        // Four vertices as a triangle strip cover the quad given in position.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        glInputManager.afterDrawHandlers.forEach { it.afterDraw() }

        // Returns the same framebuffer that was bound at the top.
        return if (needsScaledBuffer && createScaledBuffer) scaledBufferPtr else standardBufferPtr
    }
}
