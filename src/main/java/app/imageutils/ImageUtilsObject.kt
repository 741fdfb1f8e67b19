package app.imageutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.BottomBarBinding
import app.database.ImageSource
import geometry.BaseDimensions

/**
 * The image helpers of ImageUtils.kt under the class name the tools and bindings call them by
 * (ImageUtils.x from Kotlin and Java).
 */
object ImageUtils {
    @JvmStatic
    fun resolveImageSize(source: ImageSource): BaseDimensions = app.imageutils.resolveImageSize(source)

    @JvmStatic
    fun scaleBitmapToFit(image: Bitmap, maxSize: BaseDimensions, filter: Boolean): Bitmap =
        app.imageutils.scaleBitmapToFit(image, maxSize, filter)

    /** Width and height of [bitmap]. */
    @JvmStatic
    fun getSize(bitmap: Bitmap): BaseDimensions = barSize(bitmap)

    /** The remove screen's name for [scaleBitmapToFit]. */
    @JvmStatic
    fun scaleToFit(image: Bitmap, maxSize: BaseDimensions, filter: Boolean): Bitmap =
        app.imageutils.scaleBitmapToFit(image, maxSize, filter)

    @JvmStatic
    fun createMirroredTile(inputImage: Bitmap, cropArea: Rect, outputSize: Rect, scaleFactor: Float): Bitmap =
        app.imageutils.createMirroredTile(inputImage, cropArea, outputSize, scaleFactor)

    @JvmStatic
    fun createOutlineBitmap(width: Int, height: Int, pixels: IntArray): Bitmap =
        app.imageutils.createOutlineBitmap(width, height, pixels)

    @JvmStatic
    fun drawBitmapOnto(originalBitmap: Bitmap?, albumArtBitmap: Bitmap, srcRect: Rect?, dstRect: Rect?): Bitmap =
        app.imageutils.drawBitmapOnto(originalBitmap, albumArtBitmap, srcRect, dstRect)

    @JvmStatic
    fun toImageSize(bitmap: Bitmap): BaseDimensions = bitmap.toImageSize()

    /**
     * The removal server's [result] put back into [original]: the part [resultRect] of the result
     * is drawn over the part [originalRect] of a copy of the original.
     */
    @JvmStatic
    fun compositeResult(result: Bitmap, original: Bitmap, resultRect: android.graphics.Rect, originalRect: android.graphics.Rect): Bitmap? =
        drawBitmapOnto(result, original, resultRect, originalRect)

    @JvmStatic
    fun setTextIfChanged(view: TextView, value: CharSequence?) = view.setTextIfChanged(value)

    @JvmStatic
    fun launchDelayedTask(binding: BottomBarBinding, context: Context, scope: LifecycleCoroutineScope, messageId: Int?) =
        binding.launchDelayedTask(context, scope, messageId)
}
