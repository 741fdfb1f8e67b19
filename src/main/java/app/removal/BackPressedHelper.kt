package app.removal

import ai.prinolix.photoeditor.glengine.utils.bindFrameBufferWithTexture
import ai.prinolix.photoeditor.glengine.utils.convertBitmapToTexture
import ai.prinolix.photoeditor.glengine.utils.deleteTextures
import android.graphics.Bitmap
import android.opengl.GLES20
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings

/**
 * Helpers the editor screens and the GL stages share: back handling, view lookup for view
 * bindings, and texture and framebuffer upkeep (on the GL thread).
 */
object BackPressedHelper {

    /** True when the device's OpenGL ES (2.0 or later) can run the brush editor. */
    @JvmStatic
    fun isSupported(context: android.content.Context): Boolean {
        val manager = context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager?
            ?: return false
        return manager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000
    }

    /**
     * Registers [onBackPressed] for as long as [owner] is at least started.
     */
    @JvmStatic
    fun addCallback(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner,
        onBackPressed: (OnBackPressedCallback) -> Unit
    ): OnBackPressedCallback = dispatcher.addCallback(owner) { onBackPressed(this) }

    /**
     * The first view with [id] under [rootView], or null.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    /** The shader program for a filter's shaders and inputs. */
    fun createProgram(filterData: glfilter.GLFilterData): gluniform.ShaderProgram = gluniform.ShaderProgram(filterData)

    /**
     * Uploads [bitmap] into [texture], or into a new texture when [texture] is -1; returns the id.
     */
    @JvmStatic
    fun loadTexture(bitmap: Bitmap, texture: Int): Int = convertBitmapToTexture(bitmap, texture)

    /**
     * Deletes [texture]; -1 (no texture) is ignored.
     */
    @JvmStatic
    fun deleteTexture(texture: Int) {
        if (texture != -1) deleteTextures(texture)
    }

    /**
     * Binds [framebuffer] with [outputTexture] as its colour attachment.
     */
    @JvmStatic
    fun bindFramebuffer(outputTexture: Int, framebuffer: Int) {
        bindFrameBufferWithTexture(framebuffer, outputTexture)
    }

    /**
     * Deletes the given framebuffers; -1 (none) is skipped.
     */
    @JvmStatic
    fun releaseFramebuffers(vararg framebuffers: Int) {
        val existing = framebuffers.filter { it != -1 }.toIntArray()
        if (existing.isNotEmpty()) {
            GLES20.glDeleteFramebuffers(existing.size, existing, 0)
        }
    }

    /**
     * Reads [texture] back from the GPU as a [width] x [height] bitmap, through [framebuffer].
     */
    @JvmStatic
    fun createBitmap(texture: Int, width: Int, height: Int, framebuffer: Int): android.graphics.Bitmap =
        ai.prinolix.photoeditor.glengine.utils.convertTextureToBitmap(texture, width, height, framebuffer)
}
