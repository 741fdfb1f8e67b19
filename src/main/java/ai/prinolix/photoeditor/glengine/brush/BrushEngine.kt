package ai.prinolix.photoeditor.glengine.brush

import ai.prinolix.photoeditor.glengine.extensions.dpToPx
import ai.prinolix.photoeditor.glengine.extensions.toDimensions
import ai.prinolix.photoeditor.glengine.extensions.toFirstTouchedPoint
import ai.prinolix.photoeditor.glengine.gestures.GestureState
import ai.prinolix.photoeditor.glengine.interfaces.DrawEraseListener
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.remap
import ai.prinolix.photoeditor.glengine.utils.remapRange
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Strokes are drawn straight into maskBitmap, so it must be mutable, because Canvas rejects
 * immutable bitmaps. updateResource runs after every change.
 */
class BrushEngine(
    private val maskBitmap: Bitmap,
    brushSurfaceDims: Dimensions,
    private val gestureState: GestureState,
    private val drawEraseListener: DrawEraseListener? = null,
    private val drawConfig: BrushConfigs,
    private val eraseConfig: BrushConfigs,
    val updateResource: (Bitmap) -> Unit
) : BrushListener {

    override var currentMode = BrushMode.DRAW

    /**
     * Both are percentages of the scaled base stroke, for example 90 means 90%. They take effect
     * at the next onBrushStart.
     */
    override var strokeMultiplier = 90f
    override var blurMultiplier = 50f

    /**
     * The engine starts paused, so nothing is drawn until start().
     */
    var paused = true
        private set

    override val isPaused: Boolean
        get() = paused

    private val maskDims = maskBitmap.toDimensions()
    private val canvas = Canvas(maskBitmap)

    private val paintDraw = Paint().apply {
        xfermode = PorterDuffXfermode(drawConfig.porterDuffMode)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = drawConfig.color
    }

    private val paintErase = Paint().apply {
        xfermode = PorterDuffXfermode(eraseConfig.porterDuffMode)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = eraseConfig.color
    }

    private var lastDrawArea: PointF? = null
    /**
     * This becomes true once the finger moves more than 2dp from the down point, so jitter on a
     * tap never draws.
     */
    private var touchTolerance = false
    private var downPointF = PointF(-1f, -1f)
    private var intercepted = false

    // Size of the mask as fitted inside the brush surface
    private var visibleWidth = 0
    private var visibleHeight = 0
    private var offsetX = 0     // Offset of the rendered plane inside the brush surface,
    private var offsetY = 0     //  whenever it exists in any dimension
    private var initialStrokeSize = 0f
    private var correctX = 0f   // Ratio of visible size to brush surface size
    private var correctY = 0f

    init {
        // This fits the mask inside the surface. Example: a 1000x500 mask in a 1080x1920 surface
        // is width-bound, giving visibleHeight 540 and offsetY (1920-540)/2 = 690.
        if (maskDims.whRatio() > brushSurfaceDims.whRatio()) {
            visibleWidth = brushSurfaceDims.width
            visibleHeight = (visibleWidth * maskDims.hwRatio()).toInt()
            offsetX = 0
            offsetY = ((brushSurfaceDims.height - visibleHeight) / 2f).toInt()
            // Correcting initialStrokeSize factor by maskBitmap(in case of non-square support)
            initialStrokeSize = 24f.dpToPx * (maskBitmap.width.toFloat() / visibleWidth)
        } else {
            visibleHeight = brushSurfaceDims.height
            visibleWidth = (visibleHeight * maskDims.whRatio()).toInt()
            offsetX = ((brushSurfaceDims.width - visibleWidth) / 2f).toInt()
            offsetY = 0
            // Correcting initialStrokeSize factor by maskBitmap
            initialStrokeSize = 24f.dpToPx * (maskBitmap.height.toFloat() / visibleHeight)
        }
        paintDraw.strokeWidth = initialStrokeSize
        paintErase.strokeWidth = initialStrokeSize
        // The ratio is 1 on the fitted axis and below 1 on the other. In the example above,
        // correctY = 540/1920 = 0.28125.
        correctX = visibleWidth.toFloat() / brushSurfaceDims.width
        correctY = visibleHeight.toFloat() / brushSurfaceDims.height
    }

    override fun clearWithBrush() {
        // The whole mask is painted with the erase paint, including any blur filter set by the
        // last onBrushStart.
        Canvas(maskBitmap).drawRect(
            Rect(0, 0, maskBitmap.width, maskBitmap.height),
            paintErase
        )
        updateResource(maskBitmap)
    }

    override fun end() {
        paused = true
        // Gesture handling is blocked while brushing (start) and released by end() and pause().
        gestureState.pause = false
    }

    override fun fillWithBrush() {
        Canvas(maskBitmap).drawRect(
            Rect(0, 0, maskBitmap.width, maskBitmap.height),
            paintDraw
        )
        updateResource(maskBitmap)
    }

    override fun onBrush(event: MotionEvent) {
        // If brush is paused or intercepted by gesture, We won't update brush surface.
        if (paused || intercepted) return
        // Events that stay within 2dp of the down point return early and draw nothing.
        if (!touchTolerance) {
            val dx = abs(downPointF.x - event.x)
            val dy = abs(downPointF.y - event.y)
            val tolerance = 2.dpToPx
            if (dx > tolerance || dy > tolerance) {
                touchTolerance = true
                // Notify the listener that drawing/erasing has started
                if (!paused) drawEraseListener?.onDrawStarted(maskBitmap)
            }
            if (!touchTolerance) return
        }
        val p = event.toFirstTouchedPoint()

        // After translation, This coordinates becomes w.r.t brush coords
        p.x -= offsetX
        p.y -= offsetY

        // Before scaling after translation, if any, consider translation by user as well during
        //  gesture. Scaling transY or transX also depends on how visibleWidth or visibleHeight
        //  plays in scaling x, y coordinates.
        // Consider both remapping mid point dimension of transX or transY along with visible
        //  dimension according to x-axis or y-axis.
        p.x -= remap(gestureState.transX, 0f, correctX * 2f, 0f, visibleWidth * gestureState.scale)
        // transX is remapped from [0, 2*correctX] to [0, visibleWidth*scale]. With correctX 1 and
        // transX 0.5, the shift is visibleWidth*scale/4. The X shift is subtracted and the Y shift
        // added.
        p.y += remap(gestureState.transY, 0f, correctY * 2f, 0f, visibleHeight * gestureState.scale)

        // scale  points by multiply with 1/gestureState.scale and
        // Scale about center. This will scale about center of brush surface.
        p.x = remapRange(
            p.x,
            0f, visibleWidth.toFloat(),
            0f + (1f - 1f / gestureState.scale) / 2f * maskBitmap.width,
            maskBitmap.width - (1f - 1f / gestureState.scale) / 2f * maskBitmap.width
        )
        p.y = remapRange(
            p.y,
            0f, visibleHeight.toFloat(),
            0f + (1f - 1f / gestureState.scale) / 2f * maskBitmap.height,
            maskBitmap.height - (1f - 1f / gestureState.scale) / 2f * maskBitmap.height
        )

        // The first moving event has no previous point, so it only seeds lastDrawArea.
        lastDrawArea?.let {
            canvas.drawLine(
                it.x,
                it.y,
                p.x,
                p.y,
                if (currentMode == BrushMode.DRAW) paintDraw else paintErase
            )
            updateResource(maskBitmap)
        }
        lastDrawArea = p

        // The ACTION_UP event still draws its final segment before the listener is notified.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // When user has finished drawing, notify the listener.
            drawEraseListener?.onDrawEnded(maskBitmap)
        }
    }

    override fun onBrushIntercepted() {
        if (!paused) {
            // When user has finished drawing, notify the listener.
            drawEraseListener?.onDrawEnded(maskBitmap)
        }
        // This stays set until the next onBrushStart, so the rest of the gesture is ignored.
        intercepted = true
    }

    override fun onBrushStart(event: MotionEvent) {
        // State is reset per touch-down, so lines never join across separate strokes.
        lastDrawArea = null
        intercepted = false
        touchTolerance = false
        downPointF = event.toFirstTouchedPoint()
        // The width is divided by the zoom so the brush keeps its on-screen size. Example: base
        // 60, scale 2 and multiplier 90 give 27.
        val strokeWidthAdd = (initialStrokeSize / gestureState.scale) * strokeMultiplier / 100f
        paintDraw.strokeWidth = strokeWidthAdd
        paintErase.strokeWidth = strokeWidthAdd

        paintDraw.maskFilter = BlurMaskFilter(
            (strokeWidthAdd * blurMultiplier / 100).coerceAtLeast(0.01f),
            BlurMaskFilter.Blur.NORMAL
        )
        paintErase.maskFilter = BlurMaskFilter(
            (strokeWidthAdd * blurMultiplier / 100).coerceAtLeast(0.01f),
            BlurMaskFilter.Blur.NORMAL
        )
    }

    /**
     * This must match the init logic. It resets strokeWidth to the unscaled base, and onBrushStart
     * applies zoom and multipliers again.
     */
    override fun onBrushSurfaceSizeChanged(newBrushSurfaceDims: Dimensions) {
        // Refresh current settings for preserving initial stroke sizes and resizing brush settings
        if (maskDims.whRatio() > newBrushSurfaceDims.whRatio()) {
            visibleWidth = newBrushSurfaceDims.width
            visibleHeight = (visibleWidth * maskDims.hwRatio()).toInt()
            offsetX = 0
            offsetY = ((newBrushSurfaceDims.height - visibleHeight) / 2f).toInt()
            initialStrokeSize = 24f.dpToPx * (maskBitmap.width.toFloat() / visibleWidth)
        } else {
            visibleHeight = newBrushSurfaceDims.height
            visibleWidth = (visibleHeight * maskDims.whRatio()).toInt()
            offsetX = ((newBrushSurfaceDims.width - visibleWidth) / 2f).toInt()
            offsetY = 0
            initialStrokeSize = 24f.dpToPx * (maskBitmap.height.toFloat() / visibleHeight)
        }
        paintDraw.strokeWidth = initialStrokeSize
        paintErase.strokeWidth = initialStrokeSize
        correctX = visibleWidth.toFloat() / newBrushSurfaceDims.width
        correctY = visibleHeight.toFloat() / newBrushSurfaceDims.height
    }

    override fun pause() {
        paused = true
        gestureState.pause = false
    }

    override fun start() {
        paused = false
        gestureState.pause = true
    }

    companion object {
        private const val TAG = "BrushEngineTAG"
    }
}
