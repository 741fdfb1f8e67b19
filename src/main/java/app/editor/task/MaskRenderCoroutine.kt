/*
 * Reads a mask bitmap out of a GL texture through getGoldenPaths and hands it, with the given
 * bitmap, to the result callback; the branches differ only in logging.
 */
package app.editor.task

import android.graphics.Bitmap
import app.gl.getGoldenPaths
import app.imageutils.barSize
import geometry.BaseDimensions
import app.logging.LogHolder
import app.logging.LogPrinter

// renderType 0 renders without logging; 1 and 2 log under their own tags.
suspend fun renderMask(
    renderType: Int,
    size: Int,
    dimenBase: BaseDimensions,
    textureHandle: Int,
    bitmap: Bitmap,
    result: suspend (Bitmap, Bitmap) -> Unit
) {
    when(renderType) {
        0 -> {
            // Argument order is size, width, height, texture handle; MaskRenderDispatcher passes
            // its own texture value as size and the renderer's handle here.
            val goldenMask = getGoldenPaths(size, dimenBase.width, dimenBase.height, textureHandle)
            result(bitmap, goldenMask)
        }
        1 -> {
            val goldenMask = getGoldenPaths(size, dimenBase.width, dimenBase.height, textureHandle)
            LogHolder.logger.setTag("RemoverFragmentTAG")
            barSize(goldenMask).toString()
            LogPrinter.log()
            result(bitmap, goldenMask)
        }
        else -> {
            // Reached by any renderType other than 0 and 1, such as 2 from the dispatcher.
            val goldenMask = getGoldenPaths(size, dimenBase.width, dimenBase.height, textureHandle)
            LogHolder.logger.setTag("RemoverViewModel")
            LogPrinter.log(barSize(goldenMask))
            result(bitmap, goldenMask)
        }
    }
}
