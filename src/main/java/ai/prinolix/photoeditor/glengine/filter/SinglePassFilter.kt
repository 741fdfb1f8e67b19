/*
 * Renders one filter pass by drawing a four-vertex triangle strip into a texture attached to a
 * framebuffer, with all shader inputs passed through a GLInputManager. onAttached supplies the
 * vertex and texture-coordinate buffers. onRender then binds the target texture and viewport, sets
 * each input texture as a sampler uniform, and draws between onBeforeRender and onAfterRender. The
 * dirty flags live in the input manager, with a separate flag for the downsampled path when
 * sampled rendering is supported.
 */
package ai.prinolix.photoeditor.glengine.filter

import ai.prinolix.photoeditor.glengine.input.FloatBufferAttribValue
import ai.prinolix.photoeditor.glengine.input.GLInputManager
import ai.prinolix.photoeditor.glengine.input.TextureUniformValue
import ai.prinolix.photoeditor.glengine.utils.bindFrameBufferWithTexture
import ai.prinolix.photoeditor.glengine.utils.clearScreen
import ai.prinolix.photoeditor.glengine.utils.deleteTextures
import ai.prinolix.photoeditor.glengine.utils.setViewport

import android.opengl.GLES20

import java.nio.FloatBuffer

open class SinglePassFilter(
    protected val glInputManager: GLInputManager,
    supportsSampledRendering: Boolean = false
) : Filter(supportsSampledRendering) {
    companion object {
        private const val TAG = "GLSinglePassFilterTAG"
    }

    /**
     * The sampled flag is read only when the filter supports sampled rendering and the caller asks
     * for it; otherwise the full-resolution flag answers.
     */
    override fun getDirty(inSampledRendering: Boolean): Boolean {
        return if (supportsSampledRendering && inSampledRendering) {
            glInputManager.inSampledDirty
        } else {
            glInputManager.dirty
        }
    }

    override suspend fun onAttached(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        glInputManager.onAttached()
        // The position attribute is updated only when cubeFixed is false, but texture coordinates
        // are updated on every attach.
        if (!cubeFixed) {
            glInputManager.updateInput("position", FloatBufferAttribValue(cubeBuffer))
        }
        glInputManager.updateInput("inputTextureCoordinate", FloatBufferAttribValue(textureBuffer))
    }

    override suspend fun onDestroy() {
        deleteTextures(outputTexture, inSampledTexture)
        outputTexture = -1
        inSampledTexture = -1
    }

    override suspend fun onDetach() {
        glInputManager.onDetached()
        deleteTextures(outputTexture, inSampledTexture)
        outputTexture = -1
        inSampledTexture = -1
        // Marking both paths dirty makes the first render after a reattach redraw into freshly
        // allocated targets rather than report the deleted textures as up to date.
        setDirty(dirty = true, inSampledRendering = true)
    }

    override suspend fun onRender(
        renderFrameBuffer: Int,
        inputTextures: Map<UInt, Int>,
        inSampledRendering: Boolean
    ): Int {
        if (supportsSampledRendering && inSampledRendering) {
            bindFrameBufferWithTexture(renderFrameBuffer, inSampledTexture)
            // The integer division truncates, so a 1000x750 base with a factor of 4 gives a
            // 250x187 viewport.
            setViewport(baseDims.width / downSampleFactor, baseDims.height / downSampleFactor)
        } else {
            bindFrameBufferWithTexture(renderFrameBuffer, outputTexture)
            setViewport(baseDims.width, baseDims.height)
        }
        clearScreen()

        // Bind all input textures
        inputTextures.forEach { (index, inputTexture) ->
            val inputName = if (index == 0u) "inputImageTexture" else "inputImageTexture${index + 1u}"
            glInputManager.updateInput(inputName, TextureUniformValue(inputTexture, index))
        }

        glInputManager.onBeforeRender()
        // Draw elements on screen
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        glInputManager.onAfterRender()
        // Returns whichever texture was just bound as the render target, so the caller can feed it
        // to the next pass.
        return if (supportsSampledRendering && inSampledRendering) {
            inSampledTexture
        } else {
            outputTexture
        }
    }

    /**
     * Clearing the sampled flag leaves the full-resolution flag alone, but setting it dirty also
     * dirties the full-resolution flag, so a sampled change forces a full redraw too.
     */
    override fun setDirty(dirty: Boolean, inSampledRendering: Boolean) {
        if (supportsSampledRendering && inSampledRendering) {
            glInputManager.inSampledDirty = dirty
            if (dirty) {
                glInputManager.dirty = dirty
            }
        } else {
            glInputManager.dirty = dirty
        }
    }
}
