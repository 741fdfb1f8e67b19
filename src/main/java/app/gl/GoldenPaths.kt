package app.gl

import ai.prinolix.photoeditor.glengine.utils.convertTextureToBitmap
import android.graphics.Bitmap

/**
 * Reads [texture] back from the GPU as a [width] x [height] bitmap, through [framebuffer]. Runs
 * on the GL thread.
 */
fun getGoldenPaths(texture: Int, width: Int, height: Int, framebuffer: Int): Bitmap =
    convertTextureToBitmap(texture, width, height, framebuffer)
