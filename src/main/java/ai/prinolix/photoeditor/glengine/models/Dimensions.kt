/*
 * Pixel width and height (height defaults to width, giving a square), with helpers for aspect
 * ratios, the longer side, a blank ARGB_8888 bitmap and a size capped for editing.
 */
package ai.prinolix.photoeditor.glengine.models

import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.glengine.utils.getEditingBitmapSize

import android.content.Context
import android.graphics.Bitmap

import kotlin.math.max

data class Dimensions(
    val width: Int,
    val height: Int = width
) {
    fun hwRatio() = height.toFloat() / width

    fun max() = max(width, height)

    fun createBitmapResource(context: Context, deviceMemory: Int): BitmapResource =
        BitmapResource.Image(context, deviceMemory, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))

    fun toEditingDims(memorySize: Int): Dimensions {
        // The scale is at least 1, so sizes only ever shrink. For example, 4000x3000 with an
        // editing size of 2000 gives scale 2 and 2000x1500, and the division truncates toward
        // zero.
        val scale = max(1f, max().toFloat() / getEditingBitmapSize(memorySize))
        return Dimensions((width / scale).toInt(), (height / scale).toInt())
    }

    fun toFloatArray(): FloatArray {
        return floatArrayOf(width.toFloat(), height.toFloat())
    }

    fun whRatio() = width.toFloat() / height

}
