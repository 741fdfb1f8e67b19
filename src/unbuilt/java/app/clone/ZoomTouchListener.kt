package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import app.ads.TouchHost
import app.utils.dp
import kotlin.math.abs
import kotlin.math.min

// type 0 drives the clone zoom preview, 1 a popup list's touch handling, 2 forwards touches to the ad view
class ZoomTouchListener(
    val target: Any,
    val type: Int,
) : View.OnTouchListener {

    /**
     * Type 0 and unknown types consume the touch by returning true. Types 1 and 2 always return
     * false so the view still gets it.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (type) {
            0 -> {
                val eventX = event?.x
                val eventY = event?.y
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        with(target as CloneFragment) {
                            binding?.apply {
                                // On press the window starts at the top-left, each side capped at
                                // requestCode. Example: primaryOffset 300 with requestCode 200
                                // gives width 200.
                                zoomRect = Rect(
                                    0,
                                    0,
                                    min(primaryOffset, requestCode),
                                    min(secondaryOffset, requestCode)
                                )
                                bringControlsToFront()
                                // Drawing the base layer at negative offsets shifts the window's
                                // region to the copy's origin.
                                zoomBitmap = Bitmap.createBitmap(
                                    zoomRect.width(),
                                    zoomRect.height(),
                                    Bitmap.Config.ARGB_8888
                                )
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
                                    // Position resets to the top-left each move and jumps to the
                                    // right edge when the finger is under it.
                                    x = 10.dp
                                    y = 65.dp
                                    // keep the preview away from the finger
                                    if (maskX < x + width && maskY < y + height) {
                                        x = containerLayout.width - width - 10.dp
                                    }
                                }
                                // The window is requestCode wide and centred on the finger,
                                // clamped to the view. Example: requestCode 200 at (50, 400) gives
                                // left 0, top 300, right 150, bottom 500.
                                val strokeSize = requestCode / 2
                                val left = maxOf(0, (maskX - strokeSize))
                                // Top stays at most viewHeight - 10 and bottom at least 10, so the
                                // window never collapses at the top or bottom edge.
                                val top = maxOf(0, (maskY - strokeSize).coerceIn(0, eventHandler!!.viewHeight - 10))
                                val right = minOf(eventHandler!!.viewWidth, (maskX + strokeSize))
                                val bottom = minOf(eventHandler!!.viewHeight, (strokeSize + maskY).coerceIn(10, eventHandler!!.viewHeight))
                                zoomRect = Rect(left, top, right, bottom)
                                // Zero sizes grow to 1 because createBitmap rejects zero width or
                                // height.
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
                    // Release only hides the preview; the last zoom bitmap is kept.
                    MotionEvent.ACTION_UP -> {
                        with(target as CloneFragment) {
                            binding?.apply {
                                zoomContainer.apply {
                                    visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                    else -> {}
                }
                true
            }
            1 -> {
                val action = event!!.action
                val touchX = event.x.toInt()
                val touchY = event.y.toInt()
                // A press inside the showing popup schedules the resize after 250 ms, and release
                // cancels it. The resize runs only on holds of at least 250 ms.
                if (action == MotionEvent.ACTION_DOWN) {
                    val popupList = target as ListPopupWindow
                    val popup = popupList.mPopup
                    // Bounds are half-open: x in [0, width) and y in [0, height).
                    if (popup != null && popup.isShowing && touchX >= 0 &&
                        touchX < popup.width && touchY >= 0 && touchY < popup.height
                    ) {
                        popupList.mHandler.postDelayed(popupList.mResizePopupRunnable, 250L)
                        return false
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    val popupList = target as ListPopupWindow
                    popupList.mHandler.removeCallbacks(popupList.mResizePopupRunnable)
                }
                false
            }
            2 -> {
                val reporter = (target as TouchHost).adTouchReporter
                // With no reporter the touch is dropped here, but false still lets the view handle
                // it.
                if (reporter != null) {
                    reporter.b.f(event)
                }
                false
            }
            else -> true
        }
    }
}
