/*
 * Fits a dot bitmap inside a view surface while keeping its aspect ratio, and maps touch points
 * from view coordinates to bitmap pixels. The init block computes the fitted size and centring
 * offsets once, then sizes the stroke of both paints from them. imagePoint undoes the offset, then
 * the ZoomableTransform pan, then its zoom margins, in that order. fillPaint adds white and
 * clearPaint clears pixels, both with the same round stroke.
 */
package app.norvotec

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.imageutils.toImageSize
import app.util3.AndroidUtils.dpToPx
import ai.prinolix.photoeditor.glengine.utils.remap as mapRange
import geometry.BaseDimensions
import touch.ImageSource
import transform.GestureListener
import transform.ZoomableTransform

class NorvoTecState(
    val dotBitmap: Bitmap,
    dotSurfaceDims: BaseDimensions,
    val gestureState: GestureListener,
    val renderState: ImageSource?
) : DotTouchListener {
    val surfaceDims = dotBitmap.toImageSize()

    val fillPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    var scaledWidth = 0
    var scaledHeight = 0
    var offsetX = 0
    var offsetY = 0
    var strokeWidth = 0f
    var scaleX = 0f
    var scaleY = 0f

    init {
        // flag is true when the bitmap's aspectRatio exceeds the surface's; the fitted image then
        // fills the width and is centred vertically, otherwise it fills the height and is centred
        // horizontally.
        val flag = surfaceDims.aspectRatio() > dotSurfaceDims.aspectRatio()
        val width = dotSurfaceDims.width
        val height = dotSurfaceDims.height

        if (flag) {
            scaledWidth = width
            scaledHeight = (width * surfaceDims.inverseAspectRatio()).toInt()
            offsetX = 0
            // The leftover space is split evenly: a surface height of 1000 and a scaledHeight of
            // 500 give offsetY 250.
            offsetY = ((height - scaledHeight) / 2f).toInt()
            // The stroke is in bitmap pixels, scaled by bitmap size over fitted size. A 2000 px
            // bitmap fitted 1000 px wide gets twice the px value of 24 dp, so it spans 24 dp on
            // screen.
            strokeWidth = (dotBitmap.width / scaledWidth.toFloat()) * dpToPx(24f)
        } else {
            scaledHeight = height
            scaledWidth = (surfaceDims.aspectRatio() * scaledHeight).toInt()
            offsetX = ((width - scaledWidth) / 2f).toInt()
            offsetY = 0
            strokeWidth = (dotBitmap.height / scaledHeight.toFloat()) * dpToPx(24f)
        }

        fillPaint.strokeWidth = strokeWidth
        clearPaint.strokeWidth = strokeWidth
        // The fitted size as a fraction of the surface, used as the input pan range in imagePoint.
        scaleX = scaledWidth / width.toFloat()
        scaleY = scaledHeight / height.toFloat()
    }

    /** A point of the view as a pixel of [dotBitmap] (the image), as the brush maps its finger: letterbox, pan, zoom. */
    fun imagePoint(viewPoint: PointF): PointF = viewPoint.apply {
        // The PointF passed in is changed in place and also returned.
        x -= offsetX
        y -= offsetY
        // gestureState must be a ZoomableTransform or this cast throws ClassCastException.
        val zoomTransform = gestureState as ZoomableTransform
        // The pan is remapped from 0..scaleX*2 onto 0..scaledWidth*scale. The y pan is added
        // rather than subtracted, so it has the opposite sign to x.
        x -= mapRange(zoomTransform.translateX, 0f, scaleX * 2f, 0f, scaledWidth * zoomTransform.scale)
        y += mapRange(zoomTransform.translateY, 0f, scaleY * 2f, 0f, scaledHeight * zoomTransform.scale)
        // Zoom crops an equal margin from each side. At scale 2 the margin is a quarter of the
        // bitmap size, so x in 0..scaledWidth lands in 500..1500 on a 2000 px wide bitmap. At
        // scale 1 both margins are 0.
        val marginX = (1f - 1f / zoomTransform.scale) / 2f * dotBitmap.width
        val marginY = (1f - 1f / zoomTransform.scale) / 2f * dotBitmap.height
        x = mapRange(x, 0f, scaledWidth.toFloat(), marginX, dotBitmap.width - marginX)
        y = mapRange(y, 0f, scaledHeight.toFloat(), marginY, dotBitmap.height - marginY)
    }
}
