package geometry

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Width and height of an image, surface or view in pixels.
 */
data class BaseDimensions(val width: Int, val height: Int) {

    /** Width over height. */
    fun aspectRatio(): Float = width.toFloat() / height

    /** Height over width. */
    fun inverseAspectRatio(): Float = height.toFloat() / width

    /** How far the image reaches past the GL range [-1, 1] across: its aspect ratio. */
    fun xScale(): Float = aspectRatio()

    /** How far the image reaches past the GL range [-1, 1] down: its inverse aspect ratio. */
    fun yScale(): Float = inverseAspectRatio()

    /** Height over width: the factor that turns a width into the matching height. */
    fun scale(): Float = inverseAspectRatio()

    /**
     * These dimensions scaled down, keeping the aspect ratio, so the longer side is at most
     * [maxSide]; dimensions already within it are returned unchanged.
     */
    fun fitWithin(maxSide: Int): BaseDimensions {
        val longer = max(width, height)
        if (longer <= maxSide) return this
        val factor = maxSide.toFloat() / longer
        return BaseDimensions((width * factor).roundToInt(), (height * factor).roundToInt())
    }

    /** The editors' name for [loadFor]: they pass the device's RAM in MB. */
    fun fitTo(deviceMemory: Int): BaseDimensions = loadFor(deviceMemory)

    fun toBaseDimensions(maxSide: Int): BaseDimensions = fitWithin(maxSide)

    fun downscale(maxSide: Int): BaseDimensions = fitWithin(maxSide)

    /** Fitted within the largest side a device with [deviceMemory] MB edits at. */
    fun loadFor(deviceMemory: Int): BaseDimensions =
        fitWithin(app.support.BitmapUtils.getMaxResolution(deviceMemory))
}
