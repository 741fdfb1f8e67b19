/*
 * Keeps the user's marks as Path lists and paints them over the picture in onDraw. A touch builds
 * the live path, lifting the finger commits it to strokes, and undo and redo move paths between
 * strokes and undone. Every style setter changes the one shared strokePaint and invalidates, so
 * past strokes, the live path and the circles are all restyled at once. Zoom scales the whole view
 * and publishes whether it differs from 1.
 */
package app.lines.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.MaskFilter
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Canvas of the lines screen: shows the picture, lets the user mark lines over it while drawing
 * mode is on (undo/redo per stroke), zooms in steps, and draws the guide line and tapped circles.
 * [shouldResetView] is true while the view is zoomed, so the screen can offer a reset.
 */
class LinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val strokes = ArrayList<Path>()
    /**
     * Redo stack; it is cleared when a new stroke starts and by clearCanvasActions, so redo only
     * restores paths undone since the last drawn stroke.
     */
    private val undone = ArrayList<Path>()
    private val circles = ArrayList<PointF>()
    /**
     * The stroke under the finger, null between gestures; it is drawn but cannot be undone until
     * committed.
     */
    private var current: Path? = null
    private var drawingMode = true
    private var zoom = 1f
    /**
     * A fraction of the view height; -1 keeps the guide hidden.
     */
    private var guideLineY = -1f

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(160, 255, 64, 64)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 12f
    }
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(200, 64, 160, 255)
        strokeWidth = 2f
    }

    private val _shouldResetView = MutableStateFlow(false)
    val shouldResetView: StateFlow<Boolean> = _shouldResetView

    fun setBitmap(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }

    /** Starts a fresh canvas over the picture: no strokes, no zoom. */
    fun initRenderer() {
        clearCanvasActions()
        resetZoom()
    }

    fun undoLastPath(remaining: Int) {
        // Does nothing on an empty list, but still redraws.
        if (strokes.isNotEmpty()) undone.add(strokes.removeAt(strokes.size - 1))
        invalidate()
    }

    fun redoLastPath(remaining: Int) {
        if (undone.isNotEmpty()) strokes.add(undone.removeAt(undone.size - 1))
        invalidate()
    }

    fun getDrawingMode(): Boolean = drawingMode

    fun setDrawingMode(enabled: Boolean) {
        drawingMode = enabled
    }

    fun zoomIn() = applyZoom(zoom * ZOOM_STEP)

    fun zoomOut() = applyZoom(zoom / ZOOM_STEP)

    fun resetZoom() = applyZoom(1f)

    /** The reset offer goes away until the next zoom. */
    fun resetFlag() {
        _shouldResetView.value = false
    }

    private fun applyZoom(value: Float) {
        // From 1, zoomIn gives 1.25, 1.5625, 1.95, 2.44, 3.05, 3.81, then 4.77 clamped to 4;
        // zoomOut from 1 gives 0.8, clamped back to 1.
        zoom = value.coerceIn(1f, MAX_ZOOM)
        scaleX = zoom
        scaleY = zoom
        // The flag is true only while scaled, which makes it the screen's cue to offer a reset.
        _shouldResetView.value = zoom != 1f
    }

    fun setStrokeWidth(width: Float) {
        strokePaint.strokeWidth = width
        invalidate()
    }

    fun drawCircle(center: PointF) {
        circles.add(center)
        invalidate()
    }

    fun setSquareFeather(enabled: Boolean, amount: Float) = setFeather(enabled, amount)

    fun setCircularFeather(enabled: Boolean, amount: Float) = setFeather(enabled, amount)

    private fun setFeather(enabled: Boolean, amount: Float) {
        // Feathering and setMaskBlur share the paint's single mask filter, so whichever call comes
        // last decides the blur; a disabled feather or a zero amount removes it.
        strokePaint.maskFilter = if (enabled && amount > 0f) BlurMaskFilter(amount, BlurMaskFilter.Blur.NORMAL) else null
        invalidate()
    }

    fun setSquareTextureFill(fill: Boolean) = setFill(fill)

    fun setCircleTextureFill(fill: Boolean) = setFill(fill)

    /**
     * Outline is the inverse of fill: outline true leaves STROKE only.
     */
    fun setSquareTextureOutline(outline: Boolean) = setFill(!outline)

    fun setCircleTextureOutline(outline: Boolean) = setFill(!outline)

    private fun setFill(fill: Boolean) {
        strokePaint.style = if (fill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        invalidate()
    }

    fun setMaskBlur(radius: Float) {
        val filter: MaskFilter? = if (radius > 0f) BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) else null
        strokePaint.maskFilter = filter
        invalidate()
    }

    /** A horizontal guide at [position] (0..1 of the height); a negative value hides it. */
    fun setGuideLineParameters(position: Float) {
        guideLineY = position
        invalidate()
    }

    fun clearCanvasActions() {
        strokes.clear()
        undone.clear()
        circles.clear()
        current = null
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With drawing mode off, the gesture goes to the image view's own handling and no path is
        // made.
        if (!drawingMode) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                current = Path().apply { moveTo(event.x, event.y) }
                // Starting a new stroke drops the redo history.
                undone.clear()
            }
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                current?.let { strokes.add(it) }
                current = null
                performClick()
            }
        }
        invalidate()
        // Claiming the DOWN event is what makes the later MOVE and UP events of the gesture arrive
        // here.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { canvas.drawPath(it, strokePaint) }
        current?.let { canvas.drawPath(it, strokePaint) }
        // Each circle's radius is the current stroke width, so changing the width resizes circles
        // already placed.
        circles.forEach { canvas.drawCircle(it.x, it.y, strokePaint.strokeWidth, strokePaint) }
        if (guideLineY >= 0f) {
            // Position 0.5 on an 800 px tall view draws the line at y = 400.
            val y = guideLineY * height
            canvas.drawLine(0f, y, width.toFloat(), y, guidePaint)
        }
    }

    private companion object {
        const val ZOOM_STEP = 1.25f
        const val MAX_ZOOM = 4f
    }
}
