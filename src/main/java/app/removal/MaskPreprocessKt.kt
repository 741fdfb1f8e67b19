/*
 * Finds the bounding box of pixels with nonzero mask alpha and writes that alpha into all four
 * channels of the task's mask pixels. It then counts nonzero pixels of the mask bitmap inside the
 * box. A preview of 1536 or less on both sides is used whole and unscaled. Otherwise a window of
 * side at least 1536 is centred on the box, widened by a factor from the box shape and mask fill,
 * clamped to the image, and scaled down so its side maps to 1536. Image and mask are tiled into
 * the target rect and returned with both rects. Null means nothing is masked.
 */
package app.removal

import android.graphics.Rect
import android.util.Log
import app.imageutils.ImageUtils
import app.remover.model.DoInPaintTask
import preprocess.PreProcessModel
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

fun preProcessMask(task: DoInPaintTask): PreProcessModel? {
        val mask = task.maskBitmap
        val w = task.width
        val h = task.height

        // Starts inverted (left = w, right = 0) so the first masked pixel sets every edge; with no
        // masked pixel the width stays non-positive and the function returns null.
        val rect = Rect(w, h, 0, 0)

        val maskWrapper = task.maskPixels

        // Copy the mask value into every channel and grow the mask bounds
        var idx = 0
        for (y in 0 until h) {
            for (x in 0 until w) {
                // mask value is in the alpha channel
                val maskValue = (maskWrapper[idx] shr 24) and 0xff
                if (maskValue != 0) {
                    // Example: alpha 0x80 becomes 0x80808080.
                    maskWrapper[idx] = (maskValue shl 16) or (maskValue shl 24) or (maskValue shl 8) or maskValue
                    rect.left = min(x, rect.left)
                    rect.right =  max(x + 1, rect.right)
                    rect.top = min(y, rect.top)
                    rect.bottom = max(y + 1, rect.bottom)
                }
                idx++
            }
        }
    // Right and bottom hold one past the last masked index, so width and height count every masked
    // column and row.
    if (rect.width() > 0 && rect.height() > 0){
        val start = System.currentTimeMillis()
        val croppedPixels = IntArray(rect.width() * rect.height())
        // Reads only the box region of the mask bitmap into a row-major array whose stride is the
        // box width.
        mask.getPixels(croppedPixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height())
        var count = 0
        repeat(rect.width() * rect.height()) {
            if (croppedPixels[it] != 0) {
                //The number of non-zero pixels in the mask is counted
                count++
            }
        }
        if (count == 0) {
            return null
        }

        val image1 = task.previewBitmap
        // get size of input bitmap
        val w1 = image1.width
        val h1 = image1.height
        Log.i(
            "RemovalNewManagerTAG",
            "preProcessImageMaskCA_: input bitmap width = $w1 height = $h1, rect = $rect"
        )

//basic limit
        val maxSize = 1536
        val maxSizePre = 1536
        val minSize = 1536
        val arrowRatio = 0.2

        val boundingRect: Rect
        val scaleFactor: Float
        if(h1 <= maxSize && w1 <= maxSize)
        {
            Log.i("RemovalNewManagerTAG", "preProcessImageMaskCA: no crop and scale")
            boundingRect = Rect(0, 0, w1, h1)
            scaleFactor = 1.0f
        }else{
            // The ratio is short side over long side, in (0, 1]; maskRatio is the square root of
            // the set fraction, so 2500 of 10000 pixels gives 0.5.
            val shortSize = if (rect.width() > rect.height()) rect.height() else rect.width()
            val longSize = if (rect.width() > rect.height()) rect.width() else rect.height()
            val ratio = shortSize.toDouble() / longSize
            val maskRatio = sqrt(count.toDouble() / (rect.width() * rect.height()))
            // Thin boxes (ratio at most 0.2) or sparse masks (maskRatio at most 0.65) keep a
            // factor of 1.
            val maskScale = if (ratio <= arrowRatio || maskRatio <= 0.65) {
                1.0f
            }
            else {
                val shortMaxSize = (ratio * maskRatio).toFloat()
                // This holds only when the box is clear of all four image edges; borderScale is
                // then capped at 3.6.
                val touchScale = if (rect.left > 0 && rect.top > 0 &&
                    rect.right < w1 && rect.bottom < h1) {
                    val borderScale = 5.0 / (ratio * ratio) * (count.toDouble() / (maxSizePre * maxSizePre))
                    (shortMaxSize * (if (borderScale > 3.6) 3.6 else borderScale)).toFloat()
                } else {
                    3.6f * shortMaxSize
                }
                (((ratio * 0.65 - maskRatio * arrowRatio) * touchScale + maskRatio - ratio) / 0.45).toFloat()
            }
            // Example: a long side of 800 with factor 1 gives a side of 1536 and a scaleFactor of
            // 1.0; a long side of 3072 gives 0.5.
            val newLongSize = ((if (maskScale > 1.0f) maskScale else 1.0f) *
                    (if (longSize < minSize) minSize else longSize)).toInt()
            scaleFactor = maxSize.toFloat() / newLongSize
            val half = newLongSize / 2

            //x[0 , w1]
            var startx = rect.left + rect.width() / 2 - half
            // The window is centred on the box and shifted to stay inside the image; when the
            // image is narrower than the window, the window spans it from 0 to w1.
            if (startx < 0) {
                startx = 0
            }
            var endx = startx + newLongSize
            if (endx > w1) {
                startx = max(w1 - newLongSize, 0)
                endx = w1
            }
            //y[0 , h1]
            var starty = rect.top + rect.height() / 2 - half
            if (starty < 0) {
                starty = 0
            }
            var endy = starty + newLongSize
            if (endy > h1) {
                starty = max(h1 - newLongSize, 0)
                endy = h1
            }
            boundingRect = Rect(startx, starty, endx, endy)
        }

        // Adding 0.5 before truncation rounds the scaled size to the nearest pixel.
        val newWidth = (boundingRect.width()*scaleFactor + 0.5f).toInt()
        val newHeight = (boundingRect.height()*scaleFactor + 0.5f).toInt()
        val targetRect = Rect(0, 0, newWidth, newHeight)
        Log.i("RemovalNewManagerTAG", "preProcessImageMaskCA_: mScaleRect = $boundingRect, mDstRect = $targetRect")
        val croppedBitmap = ImageUtils.createMirroredTile(image1, boundingRect, targetRect, scaleFactor)
        val maskBitmap = ImageUtils.createMirroredTile(mask, boundingRect, targetRect, scaleFactor)
        // A negative clock difference is logged as 0.
        val diff = System.currentTimeMillis() - start
        Log.i(
            "SPE_TfliteObjectRemoval",
            "Timecost to preProcessImageMaskCA_ : " + (if (diff < 0L) 0L else diff) + " ms"
        )
        return PreProcessModel(
            croppedBitmap!!,
            maskBitmap!!,
            targetRect,
            boundingRect
        )
    }
    return null
}
