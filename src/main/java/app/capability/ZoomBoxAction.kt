/*
 * Scales the surface's secondary texture from the brush size measured against a square zoom box.
 * The box side is the view width or the view height divided by 3.5, picked by comparing aspect
 * ratios. Apart from that choice, both branches compute and log the same values.
 */
package app.capability

import android.util.Log
import app.editor.render.RenderTask
import geometry.BaseDimensions
import render.RenderSurface
import transform.GestureListener

class ZoomBoxAction(
    override val capability: RenderSurface,
    val viewDims: BaseDimensions,
) : RenderTask(capability) {


    override suspend fun execute() {
        // With no brush engine nothing is scaled; the later non-null assertions depend on this
        // check.
        if (capability.brushEngine == null) return
        val surfaceDims = capability.baseDimensions
        // the zoom box side follows the view width or height, depending on which aspect ratio is larger
        if (surfaceDims.aspectRatio() > viewDims.aspectRatio()) {
            val size = (viewDims.width / 3.5f).toInt()
            val zoomBox = BaseDimensions(size, size)
            val brushSettings = capability.brushEngine!!
            // brushRadius is used as a percentage of maxRadius: radius 50 with maxRadius 40 gives
            // 20 pixels.
            val actualPixel = brushSettings.brushRadius / 100f * brushSettings.maxRadius
            var ratioCorrection = surfaceDims.aspectRatio()
            // Only a surface ratio below 1 is replaced, by the view ratio over the surface ratio
            // times 1.26: surface 0.5 and view 0.6 give 0.6 × 2 × 1.26 = 1.512.
            if (ratioCorrection < 1f) {
                ratioCorrection = viewDims.aspectRatio() * (1 / ratioCorrection)
                ratioCorrection *= 1.26f
            }
            val screenPercent = actualPixel / size * ratioCorrection
            // Example: a 20 px brush in a 300 px box with correction 1 gives a screen percent of
            // 0.0667, a transform of 2.4 and a scale of about 0.417.
            val transform = 0.16f / screenPercent
            Log.d("ZoomBoxCircularTAG", "run: $zoomBox, stroke -> $actualPixel ratioCorrection $ratioCorrection screen percent $screenPercent transform $transform")
            // A non-null secondary texture that is not a GestureListener throws ClassCastException
            // here.
            capability.secondaryTexture?.run { (this as GestureListener).setScale(1 / transform) }
        } else {
            val size = (viewDims.height / 3.5f).toInt()
            val zoomBox = BaseDimensions(size, size)
            val brushSettings = capability.brushEngine!!
            val actualPixel = brushSettings.brushRadius / 100f * brushSettings.maxRadius
            var ratioCorrection = surfaceDims.aspectRatio()
            if (ratioCorrection < 1f) {
                ratioCorrection = viewDims.aspectRatio() * (1 / ratioCorrection)
                ratioCorrection *= 1.26f
            }
            val screenPercent = (actualPixel / size) * ratioCorrection
            val transform = 0.16f / screenPercent
            Log.d("ZoomBoxCircularTAG", "run: $zoomBox, stroke -> $actualPixel ratioCorrection $ratioCorrection screen percent $screenPercent transform $transform")
            capability.secondaryTexture?.run { (this as GestureListener).setScale(1 / transform) }
        }
    }
}
