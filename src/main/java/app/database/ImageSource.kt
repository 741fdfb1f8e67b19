/*
 * Turns an image source into a Bitmap whose size is limited by a maximum resolution derived from
 * device memory. The sealed class fixes the two kinds of source, and the companion's loadBitmap
 * branches on them. A wrapped bitmap comes back as it is. A resource is decoded with a
 * power-of-two sample size, then scaled to fit a square of that resolution.
 */
package app.database

import android.graphics.BitmapFactory
import android.graphics.Bitmap
import app.support.BitmapUtils
import geometry.BaseDimensions
import app.imageutils.ImageUtils

sealed class ImageSource(val deviceMemory: Int) {

    /** This source's bitmap; see the companion's loadBitmap. */
    fun loadBitmap(): Bitmap = loadBitmap(this)

    companion object {
        fun loadBitmap(part: ImageSource): Bitmap {
            val maxResolution = BitmapUtils.getMaxResolution(part.deviceMemory)
            return when (part) {
                is BitmapSource -> part.bitmap
                is ResourceSource -> {
                    val imageSize = ImageUtils.resolveImageSize(part)
                    val sampleSize = maxOf(
                        imageSize.width, imageSize.height
                    ).let {
                        // round down to a power of two
                        var value = it / maxResolution
                        // Clearing the lowest set bit until one bit is left keeps only the highest
                        // power of two: for a quotient of 7, the value goes 7, 6, 4.
                        while (true) {
                            val andValue = value and (value - 1)
                            if (andValue == 0) break
                            value = andValue
                        }
                        value
                    }.coerceAtLeast(1)
                    val opts = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        inPreferredConfig = part.preferredConfig
                    }
                    val bitmap = BitmapFactory.decodeResource(part.context.resources, part.resourceId, opts)!!
                    // Rounding down can leave the image too big: 7500 wide over 1000 samples by 4
                    // to about 1875, so it is still scaled.
                    ImageUtils.scaleBitmapToFit(bitmap, BaseDimensions(maxResolution, maxResolution), true)
                }
            }
        }
    }
}
