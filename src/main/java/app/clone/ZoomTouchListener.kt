/*
 * Shows a close-up of the clone image under the finger. On press it builds a crop from the
 * top-left corner of the handler's resized base layer and shows the preview box. On each move it
 * re-crops a region of side requestCode centred on the touch and moves the box out of the finger's
 * way. On release or cancel it hides the box. Each crop is a new bitmap that replaces zoomRect and
 * zoomBitmap on the fragment and is set on zoomImage. Types other than 0 do nothing but still
 * consume the touch.
 */
package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ai.prinolix.photoeditor.glengine.extensions.dpToPx as dp
import kotlin.math.abs
import kotlin.math.min

// type 0 drives the clone zoom preview
class ZoomTouchListener(
    val target: Any,
    val type: Int,
) : View.OnTouchListener {

    /**
     * Every type consumes the touch by returning true.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (type) {
            0 -> {
                val eventX = event?.x
                val eventY = event?.y
                // A null event has a null actionMasked and falls to the empty branch, so the
                // non-null assertions on the coordinates below are only reached for real move
                // events.
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        with(target as CloneFragment) {
                            binding?.apply {
                                // The first crop is anchored at the origin, with each side capped
                                // at requestCode, before the finger has moved.
                                zoomRect = Rect(
                                    0,
                                    0,
                                    min(primaryOffset, requestCode),
                                    min(secondaryOffset, requestCode)
                                )
                                bringControlsToFront()
                                zoomBitmap = Bitmap.createBitmap(
                                    zoomRect.width(),
                                    zoomRect.height(),
                                    Bitmap.Config.ARGB_8888
                                )
                                // Drawing the source at minus the rectangle's top-left corner puts
                                // that corner at the bitmap's origin, so the new bitmap holds
                                // exactly the pixels under zoomRect.
                                Canvas(zoomBitmap).drawBitmap(
                                    eventHandler!!.baseLayerBitmapViewResized,
                                    -zoomRect.left.toFloat(),
                                    -zoomRect.top.toFloat(),
                                    null
                                )
                                zoomImage.setImageBitmap(zoomBitmap)
                                zoomContainer.apply {
                                    visibility = View.VISIBLE
                                    bringToFront()
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        with(target as CloneFragment) {
                            val maskX = eventX!!.toInt()
                            val maskY = eventY!!.toInt()
                            binding?.apply {
                                zoomContainer.apply {
                                    // The box is reset to its top-left position on every move
                                    // before the overlap check. Once the finger leaves that
                                    // corner, the box returns there.
                                    x = 10.dp
                                    y = 65.dp
                                    // keep the preview away from the finger
                                    if (maskX < x + width && maskY < y + height) {
                                        x = containerLayout.width - width - 10.dp
                                    }
                                }
                                // Example: requestCode 100 gives a half-side of 50. A touch at
                                // (30, 200) in a 1080-wide view gives left max(0, −20) = 0, top
                                // 150, right 80 and bottom 250, an 80 × 100 crop clipped at the
                                // left edge.
                                val strokeSize = requestCode / 2
                                val left = maxOf(0, (maskX - strokeSize))
                                // Top is held to at most viewHeight − 10 and bottom to at least
                                // 10, so a touch near the top or bottom edge still leaves a band
                                // to copy.
                                val top = maxOf(0, (maskY - strokeSize).coerceIn(0, eventHandler!!.viewHeight - 10))
                                val right = minOf(eventHandler!!.viewWidth, (maskX + strokeSize))
                                val bottom = minOf(eventHandler!!.viewHeight, (strokeSize + maskY).coerceIn(10, eventHandler!!.viewHeight))
                                zoomRect = Rect(left, top, right, bottom)
                                // A zero width or height is raised to 1, because
                                // Bitmap.createBitmap rejects zero dimensions.
                                if (zoomRect.width() == 0) zoomRect.right += 1
                                if (zoomRect.height() == 0) zoomRect.bottom += 1
                                zoomBitmap = Bitmap.createBitmap(abs(zoomRect.width()), abs(zoomRect.height()), Bitmap.Config.ARGB_8888)
                                Canvas(zoomBitmap).drawBitmap(
                                    eventHandler!!.baseLayerBitmapViewResized,
                                    -zoomRect.left.toFloat(),
                                    (-zoomRect.top.toFloat()),
                                    null
                                )
                                zoomImage.setImageBitmap(zoomBitmap)
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        with(target as CloneFragment) {
                            binding?.apply {
                                zoomContainer.apply {
                                    // The box is hidden, not removed, and reappears when the next
                                    // press sets it to VISIBLE.
                                    visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // Returning true claims the whole gesture, so this view keeps receiving the move
                // and up events.
                true
            }
            else -> true
        }
    }
}
