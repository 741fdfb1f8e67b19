package ai.prinolix.photoeditor.glengine.resource

import ai.prinolix.photoeditor.glengine.extensions.toPreviousPowerOf2
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.FileUtils
import ai.prinolix.photoeditor.glengine.utils.getDimensions
import ai.prinolix.photoeditor.glengine.utils.getEditingBitmapSize
import ai.prinolix.photoeditor.glengine.utils.resizeBitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import kotlin.math.max

/**
 * deviceMemory only feeds the default maxAllowedSize of toBitmap; each subclass passes its own
 * copy up.
 */
sealed class BitmapResource(
    private val deviceMemory: Int
) {
    data class Path(
        val context: Context,
        val deviceMemory: Int,
        val path: String,
        val inPreferredConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    ) : BitmapResource(deviceMemory) {

        /**
         * Reads a [BitmapResource.Path] by decoding it in the memory as [Bitmap]
         * by applying <b>in sample size</b> and <b>preferred bitmap config</b>
         * for the decoding, then resizes it to [maxAllowedSize].
         *
         * @see FileUtils.getBitmapFromPath
         * @see BitmapResource.Path
         */
        fun readBitmap(maxAllowedSize: Int): Bitmap {
            // Sampling cuts decode memory by whole factors only; resizeBitmap below brings the
            // result to the exact bound.
            val sampleSize = getBitmapDecodeSampleSize(maxAllowedSize)
            // The !! throws if the path cannot be decoded, so a bad path fails here rather than
            // returning null.
            return resizeBitmap(
                image = FileUtils.getBitmapFromPath(
                    context = context,
                    filePath = path,
                    options = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        // The label is needed because Options has its own inPreferredConfig;
                        // unqualified, this would assign the field to itself.
                        inPreferredConfig = this@Path.inPreferredConfig
                    }
                )!!,
                Dimensions(maxAllowedSize)
            )
        }
    }

    data class Image(
        val context: Context,
        val deviceMemory: Int,
        val bitmap: Bitmap
    ) : BitmapResource(deviceMemory)

    data class Resource(
        val context: Context,
        val deviceMemory: Int,
        val resourceId: Int,
        val inPreferredConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    ) : BitmapResource(deviceMemory) {

        /**
         * Reads a [BitmapResource.Resource] by decoding it in the memory as [Bitmap]
         * by applying <b>in sample size</b> and <b>preferred bitmap config</b>
         * for the decoding, then resizes it to [maxAllowedSize].
         *
         * @see BitmapFactory.decodeResource
         * @see BitmapResource.Resource
         */
        fun readBitmap(maxAllowedSize: Int): Bitmap {
            val sampleSize = getBitmapDecodeSampleSize(maxAllowedSize)
            // Same decode-then-resize order as Path; a missing or undecodable resource throws at
            // the !!.
            return resizeBitmap(
                image = BitmapFactory.decodeResource(
                    context.resources,
                    resourceId,
                    BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        inPreferredConfig = this@Resource.inPreferredConfig
                    }
                )!!,
                Dimensions(maxAllowedSize)
            )
        }
    }


    /**
     * Gives the decode sample size as a power of 2 (at least 1) so that
     * the decoded Bitmap is close to [maxAllowedSize].
     */
    fun getBitmapDecodeSampleSize(maxAllowedSize: Int): Int =
        max(1, (getDimensions().max() / maxAllowedSize).toPreviousPowerOf2())

    /**
     * Decodes a [BitmapResource] into a [Bitmap].
     *
     * @param maxAllowedSize the largest side the decoded [Bitmap] is sized to.
     * @param forceResize whether an [Image] is resized as well.
     *
     * @return the decoded [Bitmap].
     */
    fun toBitmap(
        maxAllowedSize: Int = getEditingBitmapSize(deviceMemory),
        forceResize: Boolean = false
    ): Bitmap {
        // The when is exhaustive over the sealed class, so a new subclass must add a branch; an
        // Image is returned untouched unless forceResize.
        return when (this) {
            is Image -> if (!forceResize) bitmap else resizeBitmap(bitmap, Dimensions(maxAllowedSize, maxAllowedSize))
            is Path -> this.readBitmap(maxAllowedSize)
            is Resource -> this.readBitmap(maxAllowedSize)
        }
    }
}
