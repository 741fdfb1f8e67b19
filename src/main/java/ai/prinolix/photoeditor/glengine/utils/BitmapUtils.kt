/*
 * Reads bitmap sizes without decoding pixels, and rescales bitmaps either to fit inside a bound
 * while keeping the aspect ratio or to exact dimensions. getDimensions switches on the
 * BitmapResource variant and sends it to one of the two bounds-only readers.
 */
package ai.prinolix.photoeditor.glengine.utils

import ai.prinolix.photoeditor.glengine.extensions.toDimensions
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

fun BitmapResource.getDimensions(): Dimensions {
    return when (this) {
        is BitmapResource.Image -> this.bitmap.toDimensions()
        is BitmapResource.Path -> getFileBitmapDimensions(context, path)
        is BitmapResource.Resource -> getResourceBitmapDimensions(context, resourceId)
    }
}

/**
 * The path is parsed as a Uri and opened through the content resolver. If no stream comes back,
 * decoding is skipped and the option fields are returned as they were.
 */
fun getFileBitmapDimensions(context: Context, filePath: String): Dimensions {
    return BitmapFactory.Options().run {
        inJustDecodeBounds = true
        val inp = context.contentResolver.openInputStream(Uri.parse(filePath))
        inp?.use { BitmapFactory.decodeStream(it, null, this) }
        Dimensions(outWidth, outHeight)
    }
}

fun getResourceBitmapDimensions(context: Context, resourceID: Int): Dimensions =
    BitmapFactory.Options().run {
        inJustDecodeBounds = true
        BitmapFactory.decodeResource(context.resources, resourceID, this)
        Dimensions(outWidth, outHeight)
    }

/**
 * Fits the image inside maxDims and keeps its aspect ratio. The input comes back unchanged when
 * both bounds are non-positive or when the image is already smaller on both sides. For a 4000x3000
 * image and 1000x1000 bounds, maxRatio 1 is not above 1.333, so height becomes 1000 / 1.333 = 750
 * and the result is 1000x750.
 */
fun resizeBitmap(image: Bitmap, maxDims: Dimensions): Bitmap {
    var width: Int = maxDims.width
    var height: Int = maxDims.height
    if (maxDims.height <= 0 && maxDims.width <= 0) return image
    if (image.width < width && image.height < height) return image
    val maxRatio = width / height.toFloat()
    val origRatio = image.width / image.height.toFloat()
    if (maxRatio > origRatio) width = (height * origRatio).toInt()
    else height = (width / origRatio).toInt()
    return Bitmap.createScaledBitmap(image, width, height, true)
}

/**
 * Stretches the image to exactly dims, so its aspect ratio can change: 200x100 to 100x100 scales x
 * by 0.5 and y by 1. Filtering is off.
 */
fun resizeBitmapToDims(image: Bitmap, dims: Dimensions): Bitmap {
    val width = image.width
    val height = image.height
    val scaleWidth = dims.width.toFloat() / width
    val scaleHeight = dims.height.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(image, 0, 0, width, height, matrix, false)
}
