/*
 * Draws an image through GlRenderer only when asked, and sends each touch to three handlers in
 * turn: tap and scale detectors, a rotation tracker, and a BrushEngine that paints into a mask
 * bitmap. onSizeChanged works out the letterboxed drawing rectangle and the stroke width for
 * whichever of the brush and dot listeners is set. onTouchEvent then uses those offsets and scales
 * to turn finger positions into mask-bitmap pixels. The shared ZoomableTransform is changed by
 * resetView and setTransformationWithRotationAngle and read by the brush mapping through
 * gestureState. Brush painting runs only while BrushEngine.enabled is false, which the isDrawing
 * setter controls.
 */
package ai.prinolix.photoeditor.glengine.view

import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.PointF
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.lifecycle.lifecycleScope
import brush.BrushCallback
import brush.BrushEngine
import brush.BrushMode
import geometry.BaseDimensions
import app.norvotec.DotTouchListener
import app.norvotec.NorvoTecState
import gesture.RotateGestureDetector
import app.gl.GlRenderer
import handler.GestureCallbacks
import app.export.FragmentHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ai.prinolix.photoeditor.glengine.utils.remap as mapRange
import transform.GestureListener
import ai.prinolix.photoeditor.glengine.gestures.FingerListener
import transform.FragmentBinding
import transform.ZoomableTransform
import app.util3.AndroidUtils
import java.util.Timer
import kotlin.math.abs

class GLView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {

    /**
     * Declared as BrushCallback but cast to BrushEngine in onSizeChanged, onTouchEvent and
     * isDrawing, so a non-null value of any other BrushCallback type throws ClassCastException
     * there.
     */
    var brushListener: BrushCallback? = null

    /**
     * Cast to NorvoTecState in onSizeChanged; any other non-null DotTouchListener throws at that
     * cast.
     */
    var dotTraceListener: DotTouchListener? = null

    val renderer = GlRenderer(context)

     /**
      * Cast to ZoomableTransform in resetView and setTransformationWithRotationAngle; while it is
      * null, both skip changing the transform.
      */
     var gestureListener: GestureListener? = null

    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector
    private val rotateGestureDetector: RotateGestureDetector
    /**
     * The same GestureCallbacks instance the three detectors report to; onTouchEvent reaches this
     * view again through its glView.
     */
    private val fingerStateDetector: GestureCallbacks


    var touchEventListener: FragmentBinding? = null

    // Always null; assigned values are ignored.
    var fingerListener: FingerListener?
        get() = null
        set(value) {}

    private var animatorSet: AnimatorSet? = null

    private var timer: Timer = Timer()
    private val creationTime = System.currentTimeMillis()
    private val delayMillis = 1000

    /** Whether the mask path follows the mask layer (set by the watermark screen). */
    var isSyncMaskPath = false

    // shouldResetView
    private val mutableShouldResetView = MutableStateFlow(false)
    /**
     * Read-only view of the flag resetView publishes: true when the transform is still not
     * identity after the reset.
     */
    val shouldResetView: StateFlow<Boolean>
        get() {
            return mutableShouldResetView
        }

    init {
        // Keeping the EGL context across pause keeps GL resources alive. The config asks for GLES
        // 2.0, 8 bits per RGBA channel, a 16-bit depth buffer and no stencil buffer.
        setPreserveEGLContextOnPause(true)
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        setRenderer(renderer)
        // Frames are drawn only on requestRender, so every change below that should show on screen
        // must request a render.
        renderMode = RENDERMODE_WHEN_DIRTY


        // One callbacks object receives tap, scale and rotation events and is given this view.
        val gestureCallbacks = GestureCallbacks(this)
        gestureDetector = GestureDetector(context, gestureCallbacks)
        scaleDetector = ScaleGestureDetector(context, gestureCallbacks)
        rotateGestureDetector = RotateGestureDetector(gestureCallbacks)
        fingerStateDetector = gestureCallbacks
    }

    /**
     * Puts scale at 1, rotation at 0 and position at the origin, and rebuilds the matrix after
     * each step. It does nothing, not even a redraw, when gestureListener is null.
     */
    fun resetView() {
        (gestureListener as ZoomableTransform?)?.run {
            setScale(1f)
            rotation = 0f
            updateMatrix()
            for (listener in zoomListeners) {
            }
            setPosition(0f, 0f)
            updateMatrix()

            mutableShouldResetView.value = !isIdentity
            requestRender()
        }
    }

    override fun onDetachedFromWindow() {
        // The timer is cancelled before the view leaves the window; a cancelled Timer cannot take
        // new tasks.
        timer.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Fits the surface inside the view, keeping its aspect ratio. Example: with surface
     * aspectRatio 2, inverseAspectRatio 0.5 and a 1080x1920 view whose aspectRatio is below 2, the
     * first branch gives drawWidth 1080, drawHeight 540, offsetX 0 and offsetY (1920-540)/2 = 690.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        (brushListener as BrushEngine?)?.run {
            val displaySize = BaseDimensions(w, h)
            // Calculate the starting point of texture on surface.
            if (surfaceMetrics.aspectRatio() > displaySize.aspectRatio()) {
                // This means the texture view is perfectly match the view's width.
                drawWidth = w
                drawHeight = (surfaceMetrics.inverseAspectRatio() * w).toInt()
                offsetX = 0
                offsetY = ((h - drawHeight) / 2f).toInt()
            } else {
                // This means the texture view is not matching the view's width.
                // We need to get the actual drawing width relative to the view's width.
                drawHeight = h
                drawWidth = (surfaceMetrics.aspectRatio() * drawHeight).toInt()
                offsetX = ((w - drawWidth) / 2f).toInt()
                offsetY = 0
            }
            // Calculate actual stroke width to draw on screen.
            val ratio =
                if (surfaceMetrics.aspectRatio() > displaySize.aspectRatio()) maskBitmap.width.toFloat() / drawWidth
                else maskBitmap.height.toFloat() / drawHeight

            // ratio is bitmap pixels per screen pixel along the fitted side, so brushRadius
            // (screen size) times ratio gives the stroke width in mask-bitmap pixels; with a
            // 2000-wide mask and drawWidth 1080 the ratio is about 1.85.
            strokeWidth = brushRadius * ratio
            drawPaint.strokeWidth = strokeWidth
            erasePaint.strokeWidth = strokeWidth
            // Share of the view's width and height that the drawn area covers (1 and 0.28125 in
            // the example above); the touch mapping reads these as scaleX and scaleY.
            scaleX = drawWidth.toFloat() / w
            scaleY = drawHeight.toFloat() / h
        }

        (dotTraceListener as NorvoTecState?)?.run {
            // Same fitting as the brush path, applied to the dot bitmap and its scaledWidth and
            // scaledHeight fields.
            val displaySize = BaseDimensions(w, h)
            // Calculate the starting point of texture on surface.
            if (surfaceDims.aspectRatio() > displaySize.aspectRatio()) {
                // This means the texture view is perfectly match the view's width.
                scaledWidth = w
                scaledHeight = (surfaceDims.inverseAspectRatio() * w).toInt()
                offsetX = 0
                offsetY = ((h - scaledHeight) / 2f).toInt()
            } else {
                // This means the texture view is not matching the view's width.
                // We need to get the actual drawing width relative to the view's width.
                scaledHeight = h
                scaledWidth = (surfaceDims.aspectRatio() * scaledHeight).toInt()
                offsetX = ((w - scaledWidth) / 2f).toInt()
                offsetY = 0
            }

            // Calculate actual stroke width to draw on screen.
            val ratio =
                if (surfaceDims.aspectRatio() > displaySize.aspectRatio()) dotBitmap.width.toFloat() / scaledWidth
                else dotBitmap.height.toFloat() / scaledHeight

            // A fixed 24dp on-screen stroke, changed into dot-bitmap pixels by the same ratio.
            strokeWidth = AndroidUtils.dpToPx(24f) * ratio
            fillPaint.strokeWidth = strokeWidth
            clearPaint.strokeWidth = strokeWidth

            scaleX = scaledWidth.toFloat() / w
            scaleY = scaledHeight.toFloat() / h
        }
    }

    /**
     * Every event goes to the detectors, the rotation tracker, the brush and the finger-state
     * handling, in that order, and the method always returns true, so this view keeps getting the
     * rest of each gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {


        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)

        // Track the angle between the first two fingers for rotation.
        rotateGestureDetector.apply rotation@{
            // state 0 is idle, 1 means two fingers are down and the angle has not yet moved past
            // the threshold, and 2 means rotating. Example: startAngle 30 and a move to 31.5
            // switch to state 2 with deltaAngle 1.5; a later move to 33 reports a delta of 1.5
            // again.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> firstPoint = AndroidUtils.firstPointerPoint(event)
                MotionEvent.ACTION_UP -> state = 0
                MotionEvent.ACTION_MOVE -> {
                    if (state == 1) {
                        firstPoint = AndroidUtils.firstPointerPoint(event)
                        // An exception while reading the second pointer only ends rotation
                        // handling for this event; the brush and finger-state steps still run.
                        val secondPoint = try {
                            AndroidUtils.secondPointerPoint(event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@rotation
                        }
                        val angle = RotateGestureDetector.angleBetween(firstPoint, secondPoint)
                        if (abs(angle - startAngle) > 1f) {
                            state = 2
                            deltaAngle = angle - startAngle
                            lastAngle = angle
                            (listener as GestureCallbacks).onRotate(this)
                        }
                    }
                    // Also runs in the same event that just entered state 2, where angle equals
                    // lastAngle, so onRotate is called a second time with a delta of 0.
                    if (state == 2) {
                        firstPoint = AndroidUtils.firstPointerPoint(event)
                        val secondPoint = try {
                            AndroidUtils.secondPointerPoint(event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@rotation
                        }
                        val angle = RotateGestureDetector.angleBetween(firstPoint, secondPoint)
                        deltaAngle = angle - lastAngle
                        lastAngle = angle
                        (listener as GestureCallbacks).onRotate(this)
                    }
                }
                // The angle when the second finger lands is the starting point for the threshold
                // check.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val secondPoint = try {
                        AndroidUtils.secondPointerPoint(event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@rotation
                    }
                    firstPoint = AndroidUtils.firstPointerPoint(event)
                    startAngle = RotateGestureDetector.angleBetween(firstPoint, secondPoint)
                    state = 1
                }
                // Lifting any pointer stops rotation, even when two or more fingers stay down.
                MotionEvent.ACTION_POINTER_UP -> state = 0
            }
        }

        // Handle brush listener.
        (brushListener as BrushEngine?)?.run {
            // Paints only while isDrawing is true (enabled false) and no second finger has set
            // pendingRedraw. Once pendingRedraw is set, brush input is ignored until something
            // clears it.
            if (!enabled && !pendingRedraw) {
                // Check the finger is move enough or not to draw.
                if (!touchActive) {
                    // Until the finger moves more than 3dp on either axis from touchPoint, events
                    // are dropped, so a tap does not paint.
                    val xDiff = abs(touchPoint.x - event.x)
                    val yDiff = abs(touchPoint.y - event.y)
                    val offset = AndroidUtils.dpToPx(3)
                    if (xDiff > offset || yDiff > offset) {
                        touchActive = true
                        if (!enabled) {
                            brushSurface?.onDrawStarted(maskBitmap)
                        }
                    }
                    if (!touchActive) return@run
                }

                // Removes the letterbox offset, then the pan (translate mapped from 0..scale*2 to
                // 0..drawn size times zoom), then maps the zoomed view onto the centred bitmap
                // window. Example: zoom 2, mask width 2000, drawWidth 1000 gives a window of
                // 500..1500, so x 250 becomes 750.
                val fingerPoint = AndroidUtils.firstPointerPoint(event).apply {
                    x -= offsetX
                    y -= offsetY
                    val zoomTransform = gestureState as ZoomableTransform
                    x -= mapRange(zoomTransform.translateX, 0f, scaleX * 2f, 0f, drawWidth * zoomTransform.scale)
                    y += mapRange(zoomTransform.translateY, 0f, scaleY * 2f, 0f, drawHeight * zoomTransform.scale)

                    // Apply zoom magnification to the finger point to map with the zoom pan operation.
                    x = mapRange(x, 0f, drawWidth.toFloat(), 0f +
                    (1f - 1f / zoomTransform.scale) / 2f * maskBitmap.width,
                    maskBitmap.width - (1f - 1f / zoomTransform.scale) / 2f * maskBitmap.width
                    )
                    y = mapRange(y, 0f, drawHeight.toFloat(), 0f +
                    (1f - 1f / zoomTransform.scale) / 2f * maskBitmap.height,
                    maskBitmap.height - (1f - 1f / zoomTransform.scale) / 2f * maskBitmap.height
                )}

                // Draw the line with finger point if finger is moved.
                lastPoint?.let { lastPoint ->
                    maskCanvas.drawLine(
                        lastPoint.x, lastPoint.y, fingerPoint.x, fingerPoint.y,
                        if (brushMode == BrushMode.DRAW) drawPaint else erasePaint
                    )

                    scratchPoint.set(fingerPoint.x, fingerPoint.y)
                    brushSurface?.onDrawPoint(maskBitmap, scratchPoint)

                    updateResource(maskBitmap)
                }
                // Saved after the segment is drawn; the first active event only sets this start
                // point, and lines begin with the next event.
                lastPoint = fingerPoint

                // Reset all state.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    touchActive = false
                    brushSurface?.onDrawEnded(maskBitmap)
                }
            }
        }

        // Finger state changes.
        when (event.actionMasked) {
            // Lifting the last finger redraws so the final stroke or transform shows.
            MotionEvent.ACTION_UP -> {
                val glView = fingerStateDetector.glView
                glView.requestRender()
            }
            // A second finger ends any stroke in progress and stops brush painting so the pinch or
            // rotate can take over.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val glView = fingerStateDetector.glView
                // A second finger ends the current brush stroke.
                (glView.brushListener as BrushEngine?)?.run {
                    if (!enabled) {
                        brushSurface?.onDrawEnded(maskBitmap)
                    }
                    pendingRedraw = true
                    touchActive = false
                }
                glView.requestRender()
            }
        }

        return true
    }

    /**
     * Whether touches draw on the mask (true) or pan and zoom the image (false); passed on to the
     * brush, whose enabled flag means the opposite.
     */
    var isDrawing: Boolean = false
        set(value) {
            // The brush keeps the opposite flag, so isDrawing true turns brush enabled off, which
            // is the state onTouchEvent needs to paint.
            field = value
            (brushListener as BrushEngine?)?.enabled = !value
        }

    /**
     * Moves, rotates and flips the image's gesture transform to the given state and redraws.
     */
    fun setTransformationWithRotationAngle(shift: PointF, rotationAngle: Float, flip: Boolean) {
        (gestureListener as ZoomableTransform?)?.run {
            // Unlike resetView, this calls no updateMatrix; only the requestRender below follows.
            setPosition(shift.x, shift.y)
            rotation = rotationAngle
            setFlipped(flip)
        }
        requestRender()
    }

    fun setSurfaceGesture(eh: Boolean) {

    }
}
