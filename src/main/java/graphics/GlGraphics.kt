package graphics

import ai.prinolix.photoeditor.glengine.utils.convertBitmapToTexture
import android.graphics.Bitmap
import glfilter.GLFilterData
import gluniform.ShaderProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Uploads [bitmap] into [texture] (a new texture when -1) and returns the texture id.
 */
fun loadTexture(bitmap: Bitmap, texture: Int, wrapBehavior: Int, useMipMaps: Boolean): Int =
    convertBitmapToTexture(bitmap, texture, wrapBehavior, useMipMaps)

/**
 * Runs [block] on the calling GL thread and returns when it, and everything it suspends on, is done.
 */
fun runGlBlocking(block: suspend CoroutineScope.() -> Unit) {
    runBlocking(block = block)
}

/** The shader program for this filter's shaders and inputs. */
fun GLFilterData.toShaderProgram(): ShaderProgram = ShaderProgram(this)
