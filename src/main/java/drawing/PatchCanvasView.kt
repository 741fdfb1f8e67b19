package drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.mirator.galnorio.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import util.MathUtils

/**
 * [PatchCanvasView] – Clone / Patch tool for image editing.
 *
 * ## Layer architecture
 *
 * | Layer          | Field                      | Purpose                                      |
 * |----------------|----------------------------|----------------------------------------------|
 * | Original       | [originalLayerBitmap]      | Copy of the input image                      |
 * | Combined mask  | [combinedMaskBitmap]       | All committed strokes from the undo stack    |
 * | Base           | [baseLayerBitmap]          | Original plus the combined mask              |
 * | Patch stroke   | [maskBitmap]               | Live single-stroke buffer                    |
 * | Displacement   | [displacementBitmap]       | Source pixels shifted by the clone offset    |
 * | Restore mask   | [restoreLayerMaskBitmap]   | Restore / reapply strokes                    |
 * | Restore layer  | [restoreLayerBitmap]       | Result of the restore / reapply strokes      |
 *
 * In [EditMode.PICKING_PATCH] a touch picks the clone source point; in the other modes
 * a drag clones (patches), restores or reapplies.
 *
 * [setCanvasEssentials] must be called before the view is drawn or touched.
 */
class PatchCanvasView(context: Context) : AppCompatImageView(context) {

    // ---------------------------------------------------------------------------
    // Bitmap layers
    // ---------------------------------------------------------------------------

    /** Copy of the source image the user is editing. */
    lateinit var originalLayerBitmap: Bitmap
        private set

    /** Combined mask of all committed strokes in the undo stack. */
    private lateinit var combinedMaskBitmap: Bitmap

    /** Buffer for the stroke currently being drawn. */
    private lateinit var maskBitmap: Bitmap

    /** Composited result: original + combined mask. */
    lateinit var baseLayerBitmap: Bitmap
        private set

    /** Original image drawn at view size. */
    lateinit var baseLayerBitmapViewResized: Bitmap
        private set

    /** Mask of the restore / reapply strokes. */
    private lateinit var restoreLayerMaskBitmap: Bitmap

    /** Result layer of the restore / reapply strokes. */
    private lateinit var restoreLayerBitmap: Bitmap

    /**
     * Holds source pixels shifted by the clone offset.
     *
     * On the first patch stroke [baseLayerBitmap] is drawn onto this bitmap at the offset between
     * the touch point and the clone source; each stroke then clips it to [maskBitmap].
     */
    private lateinit var displacementBitmap: Bitmap


    // Visual indicator shown at the source anchor point
    private val indicatorBitmap: Bitmap = ContextCompat.getDrawable(context, R.drawable.ic_focus_clone)?.let { drawable ->
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        // The drawable needs a positive intrinsic size, because createBitmap rejects zero or
        // negative dimensions.
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }!!

    // Set once a clone source point has been picked
    private var isPicked = false

    // ---------------------------------------------------------------------------
    // Paint objects
    // ---------------------------------------------------------------------------

    /** Clone stroke paint; its shader is set to a radial gradient on every move. */
    private val strokePaint = Paint()

    /** Keeps pixels where the destination has alpha (src-in). */
    private val maskPaint = Paint()

    /** Clears the destination (Mode.CLEAR). */
    private val clearPaint = Paint()

    /** Circle indicating the brush size during a drag. */
    private val indicatorPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 10f
        color = Color.WHITE
        isAntiAlias = true
    }
    private var erasePaint = Paint()

    // ---------------------------------------------------------------------------
    // Properties (public – set from the Fragment/ViewModel)
    // ---------------------------------------------------------------------------

    /** Current interaction mode. */
    private var patchingState = EditMode.PICKING_PATCH

    /** The current interaction mode, read by the screen's undo / redo and touch handlers. */
    val editMode: EditMode get() = patchingState

    /** Brush diameter in bitmap pixels. Updates both draw and erase paint strokeWidths. */
    var patchingWidth = 100f
        set(value) {
            // erasePaint is replaced on each restore or reapply ACTION_DOWN, which applies
            // patchingWidth again then.
            field = value
            erasePaint.strokeWidth = value
            strokePaint.strokeWidth = value
        }

    /**
     * This is used as an alpha value in the brush gradient, so it must stay within 0..255.
     */
    var paintStrength = 255

    val paintAlpha = 255

    /** Set to true by [setCanvasEssentials]; onDraw draws nothing until then. */
    private var isSetup = false

    /**
     * These are read only while setCanvasEssentials sizes the layers. Assigning them later
     * rescales nothing.
     */
    var viewWidth = 0
    var viewHeight = 0

    private var bitmapWidth = 0
    private var bitmapHeight = 0

    // ---------------------------------------------------------------------------
    // State flags (private)
    // ---------------------------------------------------------------------------

    /** True while a clone stroke is being drawn. */
    private var isPatching = false

    /** When true, onDraw shows only the original layer. */
    private var isLocked = false

    /** True while a restore or reapply stroke is being drawn. */
    private var isRestoring = false

    /** Set back to true when a restore stroke is committed. */
    private var isReady = true

    /** True until the first patch stroke has captured the source pixels into displacementBitmap. */
    private var isFirstMove = true

    // ---------------------------------------------------------------------------
    // Zoom / pan state
    // ---------------------------------------------------------------------------

    var zoomScale = 0f
    var scaleFactor = 1f
    val minZoomScale = 0.1f
    val maxZoomScale = 1f

    // ---------------------------------------------------------------------------
    // Patch drag coordinates
    // ---------------------------------------------------------------------------

    /**
     * Centre of the brush circle drawn by [onDraw] while patching, in view pixels.
     */
    private var cloneSampleX = 0
    private var cloneSampleY = 0

    /** Clone source point in bitmap pixels. */
    private var sampleAnchorX = -500
    private var sampleAnchorY = -500

    /** Touch point where the first patch stroke started. Used to compute drag deltas. */
    private var anchorX = 0
    private var anchorY = 0

    /**
     * Scales the bitmap layers down to the view size; set up in [setCanvasEssentials].
     */
    private val zoomMatrix = Matrix()

    // Previous touch point of the current stroke.
    private var lastX = 0
    private var lastY = 0

    // ---------------------------------------------------------------------------
    // Stroke path
    // ---------------------------------------------------------------------------

    /**
     * Accumulates stroke points between ACTION_DOWN and ACTION_UP.
     */
    private val newPath = Path()

    // ---------------------------------------------------------------------------
    // Undo / Redo stacks
    // ---------------------------------------------------------------------------

    val patchUndoStack = ArrayList<Bitmap>()
    val patchRedoStack = ArrayList<Bitmap>()
    val repairUndoStack = ArrayList<DrawnPath>()
    val repairRedoStack = ArrayList<DrawnPath>()


    // ---------------------------------------------------------------------------
    // Public getters – delegate to flows
    // ---------------------------------------------------------------------------

    val cloneUIState: StateFlow<CloneUiState> get() = _cloneUIState

    val undoRedoState: StateFlow<UndoRedoState> get() = _undoRedoState

    /** True when there is at least one item in the Redo stack. */
    val redoStack: Boolean get() = patchRedoStack.isNotEmpty()

    /** True when there is at least one item in the Undo stack. */
    val undoStack: Boolean get() = patchUndoStack.isNotEmpty()

    /** Horizontal scale of this view. */
    val zoomFactorX: Float
        get() = scaleX

    /** Vertical scale of this view. */
    val zoomFactorY: Float
        get() = scaleY

    // ---------------------------------------------------------------------------
    // Init
    // ---------------------------------------------------------------------------

    init {
        strokePaint.apply {
            this.isAntiAlias = true
            this.style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            this.strokeCap = Paint.Cap.ROUND
            this.strokeWidth = patchingWidth
            this.color = Color.WHITE
        }
        // This gradient is not assigned to any paint; the stroke shader is set on every move
        RadialGradient(
            x,
            y,
            strokePaint.strokeWidth / 2,
            Color.argb(255, 255, 255, 255),
            Color.argb(paintStrength, 255, 255, 255),
            Shader.TileMode.CLAMP
        )
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        erasePaint.color = Color.WHITE
        erasePaint.isAntiAlias = true
        erasePaint.style = Paint.Style.STROKE
        erasePaint.strokeJoin = Paint.Join.ROUND
        erasePaint.strokeCap = Paint.Cap.ROUND
        erasePaint.strokeWidth = patchingWidth
    }


    // ---------------------------------------------------------------------------
    // setCanvasEssentials  – called by the Fragment once all state is ready
    // ---------------------------------------------------------------------------

    /**
     * Initialises all layers from [bitmap], sets [isSetup] and triggers
     * the first draw. Must be called before interacting with the canvas.
     *
     * @param bitmap           Source bitmap.
     * @param newViewWidth     The drawable view width in screen pixels.
     * @param newViewHeight    The drawable view height in screen pixels.
     */
    fun setCanvasEssentials(bitmap: Bitmap, newViewWidth: Int, newViewHeight: Int) {

        viewWidth = newViewWidth
        viewHeight = newViewHeight

        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height

        // The copy is mutable ARGB_8888, and later drawing never touches the caller's bitmap.
        originalLayerBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        Log.d("CanvasViewTAG", "setCanvasEssentials: view -> ($viewWidth, $viewHeight) bitmap -> ($bitmapWidth,$bitmapHeight)")
        // Only the width ratio is used, so both axes scale by the same factor. Example: a
        // 2000-pixel-wide bitmap in a 1000-pixel view gives zoomScale 2 and a matrix scale of 0.5.
        // newViewWidth must be non-zero, since it is the divisor.
        zoomScale = bitmapWidth.toFloat() / viewWidth
        // This matrix maps bitmap pixels to view pixels for every layer drawn in onDraw.
        zoomMatrix.postScale(1 / zoomScale, 1 / zoomScale)
        Log.d("CanvasViewTAG", "setCanvasEssentials: $zoomScale")

        // Layers are created at the source bitmap resolution, except the view-sized copy
        baseLayerBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        baseLayerBitmapViewResized = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)

        maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        // Initialize with original image
        Canvas(baseLayerBitmap).drawBitmap(originalLayerBitmap, 0f, 0f, null)
        Canvas(baseLayerBitmapViewResized).drawBitmap(originalLayerBitmap, zoomMatrix, null)

        combinedMaskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        restoreLayerMaskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        restoreLayerBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        displacementBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // This needs bitmapWidth and bitmapHeight, which are assigned above.
        resetSetMaskBitmap()

        patchUndoStack.clear()
        patchRedoStack.clear()

        isSetup = true

        invalidate()
    }

    /**
     * Redraws every mask in the undo stack onto a fresh [maskBitmap].
     */
    fun combineMaskBitmaps() {
        // The result lands in maskBitmap, the live-stroke buffer, not in combinedMaskBitmap.
        Log.d("CombineMaskBitmaps:", "Combining....................")
        resetSetMaskBitmap()
        patchUndoStack.forEach { bitmap ->
            Canvas(maskBitmap).drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    /**
     * Combines the original image with combined patch mask.
     * Base layer is the final result shown to the user.
     */
    fun appendPatchToResults() {
        val canvas = Canvas(baseLayerBitmap)
        // The original goes down first and the combined mask over it, so committed strokes show on
        // top.
        canvas.drawBitmap(originalLayerBitmap, 0f, 0f, null)
        canvas.drawBitmap(combinedMaskBitmap, 0f, 0f, null)
    }

    /**
     * Rebuilds [combinedMaskBitmap] from all masks in the undo stack.
     */
    fun updateSetMaskBitmap() {
        // This allocates a new bitmap on every call. Stack order is draw order, so later entries
        // sit on top. With an empty stack the mask stays fully transparent.
        combinedMaskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        patchUndoStack.forEach { bitmap ->
            val canvas = Canvas(combinedMaskBitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    /**
     * Returns the final composited Bitmap for the Fragment to save or share:
     * the original image with the combined mask drawn on top, at bitmap resolution.
     *
     * @return A new bitmap representing the current patched output.
     */
    fun getFinishedImage(): Bitmap {

        // A new bitmap is built on each call from the original and the committed mask only. A
        // stroke still in progress is not included. With an empty undo stack the result matches
        // the original.
        val result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(originalLayerBitmap, 0f, 0f, null)
        canvas.drawBitmap(combinedMaskBitmap, 0f, 0f, null)
        Log.d("CanvasViewTAG", "getFinishedImage: result (${result.width}, ${result.height})")
        return result
    }


    /**
     * Rebuilds [restoreLayerMaskBitmap] from the recorded restore / reapply paths.
     */
    fun rebuildErasedCanvas() {
        // A fresh bitmap is used, so paths removed from repairUndoStack leave no trace. Replay
        // order matters: a later CLEAR path erases earlier restore paths it overlaps.
        restoreLayerMaskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        repairUndoStack.forEach { drawnPath ->
            Canvas(restoreLayerMaskBitmap).drawPath(drawnPath.path, drawnPath.paint)
        }
    }

    // ---------------------------------------------------------------------------
    // onDraw  – renders the correct layers based on current flags
    // ---------------------------------------------------------------------------

    /**
     * Draws white and the [originalLayerBitmap] each frame, then:
     *
     * - **Locked**:     nothing more.
     * - **Restoring**:  [restoreLayerBitmap].
     * - **Patching**:   [combinedMaskBitmap], the live stroke in [maskBitmap] and the brush circle.
     * - **Otherwise**:  [combinedMaskBitmap] and, while picking or patching, the source indicator.
     */
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // The layers are lateinit, so drawing before setup would throw.
        if (!isSetup) return

        canvas.drawColor(Color.WHITE)
        // The original is drawn under every other layer each frame, and all layers are scaled by
        // zoomMatrix.
        canvas.drawBitmap(originalLayerBitmap, zoomMatrix, null)

        // When locked, only the original is shown, over white.
        if (isLocked) return

        if (isRestoring) {
            canvas.drawBitmap(restoreLayerBitmap, zoomMatrix, null)
        } else {
            // Show mask layer
            canvas.drawBitmap(combinedMaskBitmap, zoomMatrix, null)

            if (isPatching) {
                // Show patch layer
                canvas.drawBitmap(maskBitmap, zoomMatrix, null)

                // Show indicator
                canvas.drawCircle(
                    cloneSampleX.toFloat(), cloneSampleY.toFloat(), strokePaint.strokeWidth / 2 / zoomScale, indicatorPaint
                )
            } else {
                if (patchingState == EditMode.PATCHING || patchingState == EditMode.PICKING_PATCH) {

                    // Map the source point from bitmap to view pixels
                    val circleX = MathUtils.remap(
                        sampleAnchorX,
                        0,
                        originalLayerBitmap.width,
                        0,
                        width
                    ) - 150f
                    val circleY =
                        MathUtils.remap(sampleAnchorY, 0, originalLayerBitmap.height, 0, height) - 150f
                    canvas.drawBitmap(
                        indicatorBitmap,
                        circleX,
                        circleY,
                        null
                    )
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // ---------------------------------------------------------------------------
    // ScaleGestureDetector
    // ---------------------------------------------------------------------------

    /**
     * Detects pinch gestures. While a scale gesture is in progress, touches are not drawn.
     */
    val scaleGestureDetector = ScaleGestureDetector(context, ZoomGestureListener(this))

    /**
     * External listener provided by the Fragment for handling pan/zoom.
     * Called first in onTouchEvent, before [scaleGestureDetector].
     */
    private var zoomInTouchListener: View.OnTouchListener? = null

    // ---------------------------------------------------------------------------
    // onTouchEvent  – all user interaction logic
    // ---------------------------------------------------------------------------

    /**
     * Maps the touch to bitmap pixels, forwards it to [zoomInTouchListener] and
     * [scaleGestureDetector], then handles it according to [patchingState]:
     *
     * - PICKING_PATCH: the touch point becomes the clone source.
     * - RESTORING / REAPPLYING: draws a restore or reapply stroke.
     * - otherwise: draws a clone stroke from the displaced source pixels.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Mapped to canvas dimension
        val remappedX = MathUtils.remapValue(event.x, 0, width, 0, baseLayerBitmap.width)
        val remappedY = MathUtils.remapValue(event.y, 0, height, 0, baseLayerBitmap.height)

        // Let the external listener handle canvas pan and zoom
        zoomInTouchListener?.onTouch(this, event)
        // The detector sees every event. If a pinch is in progress, the event is not handled as a
        // stroke.
        scaleGestureDetector.onTouchEvent(event)
        if (scaleGestureDetector.isInProgress) {
            Log.d("OnTouchEvent: ", "----------------Currently Zooming")
            return false
        }

        // ACTION_CANCEL and pointer events are passed to super and are not handled as strokes
        // here.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val currentX = remappedX.toInt()
                val currentY = remappedY.toInt()

                // In picking mode DOWN, MOVE and UP all move the source, so the last touch
                // position wins. DOWN also discards the displacement and any live stroke.
                if (patchingState == EditMode.PICKING_PATCH) {
                    sampleAnchorX = currentX
                    sampleAnchorY = currentY

                    // Clear displacement bitmap when picking a new anchor
                    displacementBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                    // The next patch stroke captures the source again from the new anchor.
                    isFirstMove = true

                    resetSetMaskBitmap()

                    isPicked = true

                } else if (isPicked) {
                    if (patchingState == EditMode.RESTORING) {
                        // A new Paint is used, so no shader or xfermode from earlier use carries
                        // over. The width is taken again from patchingWidth.
                        erasePaint = Paint()
                        erasePaint.isAntiAlias = true
                        erasePaint.style = Paint.Style.STROKE
                        erasePaint.strokeJoin = Paint.Join.ROUND
                        erasePaint.strokeCap = Paint.Cap.ROUND
                        erasePaint.strokeWidth = patchingWidth
                        erasePaint.setColor(Color.WHITE)
                        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                        newPath.reset()
                        newPath.moveTo(currentX.toFloat(), currentY.toFloat())
                        lastX = currentX
                        lastY = currentY
                        isRestoring = true
                    } else if (patchingState == EditMode.REAPPLYING) {
                        erasePaint = Paint()
                        erasePaint.setColor(Color.WHITE)
                        erasePaint.isAntiAlias = true
                        erasePaint.style = Paint.Style.STROKE
                        erasePaint.strokeJoin = Paint.Join.ROUND
                        erasePaint.strokeCap = Paint.Cap.ROUND
                        erasePaint.strokeWidth = patchingWidth
                        newPath.reset()
                        newPath.moveTo(currentX.toFloat(), currentY.toFloat())
                        lastX = currentX
                        lastY = currentY
                        isRestoring = true
                    } else {
                        if (isFirstMove) {
                            anchorX = currentX
                            anchorY = currentY

                            // Shift the base layer by the offset between this touch and the clone source
                            Canvas(displacementBitmap).drawBitmap(
                                baseLayerBitmap,
                                ((currentX - sampleAnchorX) * 1f),
                                ((currentY - sampleAnchorY) * 1f),
                                null
                            )
                            // Later patch strokes reuse the displacement captured here.
                            isFirstMove = false
                        }

                        // Reset existing mask for the new stroke
                        resetSetMaskBitmap()

                        newPath.moveTo(currentX.toFloat(), currentY.toFloat())
                        lastX = currentX
                        lastY = currentY

                        // Flip isPatching to indicate clone path being drawn
                        isPatching = true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = remappedX.toInt()
                val currentY = remappedY.toInt()
                if (patchingState == EditMode.PICKING_PATCH) {
                    sampleAnchorX = currentX
                    sampleAnchorY = currentY
                } else if (isPicked) {
                    if (patchingState == EditMode.RESTORING) {

                        // The previous point is the control point and the midpoint is the end
                        // point, which smooths the line between samples. Example: last (10, 10)
                        // and current (20, 30) end the segment at (15, 20), so the path trails the
                        // finger by half a segment.
                        newPath.quadTo(
                            lastX.toFloat(), lastY.toFloat(), (lastX + currentX) / 2f, (lastY + currentY) / 2f
                        )

                        // Add the path to the restore mask
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OVER))
                        Canvas(restoreLayerMaskBitmap).drawPath(newPath, erasePaint)

                        val canvas = Canvas(restoreLayerBitmap)
                        // Clear the layer, then draw the current stroke mask
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, clearPaint
                        )
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, null
                        )

                        // Use DST_OUT to punch holes through the layer with the restore mask
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                        // DST_OUT removes restoreLayerBitmap pixels wherever
                        // restoreLayerMaskBitmap has alpha.
                        Canvas(restoreLayerBitmap).drawBitmap(
                            restoreLayerMaskBitmap, 0f, 0f, erasePaint
                        )

                        // Show restore results
                        Canvas(baseLayerBitmap).drawBitmap(
                            restoreLayerBitmap, 0f, 0f, null
                        )

                        lastX = currentX
                        lastY = currentY
                    } else if (patchingState == EditMode.REAPPLYING) {
                        newPath.quadTo(
                            lastX.toFloat(), lastY.toFloat(), (lastX + currentX) / 2f, (lastY + currentY) / 2f
                        )

                        // Clear the path from the restore mask
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                        Canvas(restoreLayerMaskBitmap).drawPath(newPath, erasePaint)

                        val canvas = Canvas(restoreLayerBitmap)
                        // Clear the layer, then draw the current stroke mask
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, clearPaint
                        )
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, null
                        )

                        // Use DST_OUT to punch holes through the layer with the restore mask
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                        Canvas(restoreLayerBitmap).drawBitmap(
                            restoreLayerMaskBitmap, 0f, 0f, erasePaint
                        )

                        // Show restore results
                        Canvas(baseLayerBitmap).drawBitmap(
                            restoreLayerBitmap, 0f, 0f, null
                        )

                        lastX = currentX
                        lastY = currentY
                    } else {
                        // The flow is updated on every move. StateFlow only emits when the copied
                        // value differs.
                        _cloneUIState.value = _cloneUIState.value.copy(isPatching = true)
                        // The gradient is centred on the previous touch point with half the stroke
                        // width as radius, and CLAMP keeps the edge alpha beyond it. Example: with
                        // paintStrength 128 the centre alpha is (128 + 255) / 2 = 191 and the edge
                        // alpha is 128. paintStrength must stay within 0..255, or Color.argb gets
                        // an out-of-range alpha.
                        val brushGradient = RadialGradient(
                            lastX.toFloat(),
                            lastY.toFloat(),
                            strokePaint.strokeWidth / 2,
                            intArrayOf(
                                Color.argb((paintStrength + 255) / 2, 255, 255, 255),
                                Color.argb((255 * (paintStrength / 255f)).toInt(), 255, 255, 255)
                            ),
                            floatArrayOf(0f, 1f),
                            Shader.TileMode.CLAMP
                        )
                        strokePaint.shader = brushGradient

                        newPath.quadTo(
                            lastX.toFloat(), lastY.toFloat(), (lastX + currentX) / 2f, (lastY + currentY) / 2f
                        )

                        val canvasint = Canvas(maskBitmap)
                        // Draw the stroke on the mask layer
                        canvasint.drawPath(newPath, strokePaint)

                        // Keep the displaced source pixels inside the stroke (src-in)
                        canvasint.drawBitmap(
                            displacementBitmap, 0f, 0f, maskPaint
                        )

                        // This preview goes straight onto baseLayerBitmap on every move. On
                        // ACTION_UP appendPatchToResults redraws the layer from the original and
                        // the combined mask.
                        Canvas(baseLayerBitmap).drawBitmap(
                            maskBitmap, 0f, 0f, null
                        )

                        // Move the brush circle along with the sampled source point, in view pixels
                        val cloneX = sampleAnchorX - anchorX + currentX
                        val mappedX = MathUtils.remap(cloneX, 0, originalLayerBitmap.width, 0, width)
                        cloneSampleX = mappedX

                        val cloneY = sampleAnchorY - anchorY + currentY
                        val mappedY = MathUtils.remap(cloneY, 0, originalLayerBitmap.height, 0, height)
                        cloneSampleY = mappedY

                        lastX = currentX
                        lastY = currentY
                    }
                }
                invalidate()
            }

            MotionEvent.ACTION_UP -> {

                val currentX = remappedX.toInt()
                val currentY = remappedY.toInt()
                if (patchingState == EditMode.PICKING_PATCH) {
                    // Track clone sample
                    sampleAnchorX = currentX
                    sampleAnchorY = currentY
                    cloneSampleX = currentX
                    cloneSampleY = currentY

                    _cloneUIState.value = _cloneUIState.value.copy(isPicked = true)
                } else if (!isPicked) {
                    Log.d("hehe", "patchSelected.toString()")
                } else {

                    if (patchingState == EditMode.RESTORING) {
                        _cloneUIState.value = _cloneUIState.value.copy(isRestoring = true)
                        // The path is closed to the last MOVE position. The ACTION_UP coordinates
                        // are not added to the stroke.
                        newPath.lineTo(lastX.toFloat(), lastY.toFloat())

                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OVER))
                        Canvas(restoreLayerMaskBitmap).drawPath(newPath, erasePaint)

                        // 1. Clear the restore layer, then draw the current stroke mask
                        val canvas = Canvas(restoreLayerBitmap)
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, clearPaint
                        )
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, null
                        )

                        // 2. Punch holes in the restore layer with the restore mask
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                        Canvas(restoreLayerBitmap).drawBitmap(
                            restoreLayerMaskBitmap, 0f, 0f, erasePaint
                        )


                        // 3. Reset the paint mode before recording it
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OVER))

                        // 4. Save the path for rebuilding the restore mask
                        val pair = DrawnPath(Path(newPath), Paint(erasePaint))
                        repairUndoStack.add(pair)

                        newPath.reset()

                        // Snapshot: original image inside the restore stroke only
                        val base = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                        val canvasForEditedImage = Canvas(base)
                        canvasForEditedImage.drawPath(pair.path, pair.paint)

                        canvasForEditedImage.drawBitmap(
                            originalLayerBitmap, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
                        )
                        // This entry holds only the restore stroke, like the stroke-only entries that
                        // patch strokes add. When the stack is combined it is drawn over every
                        // earlier entry.
                        patchUndoStack.add(base)

                        updateSetMaskBitmap()
                        appendPatchToResults()

                        isRestoring = false
                        // Only the restore branch sets this flag.
                        isReady = true
                        Log.d("Patching", "touchEnd: It leads to fiction ${patchUndoStack.size}")
                    } else if (patchingState == EditMode.REAPPLYING) {
                        newPath.lineTo(lastX.toFloat(), lastY.toFloat())

                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                        Canvas(restoreLayerMaskBitmap).drawPath(newPath, erasePaint)

                        // 1. Clear the restore layer, then draw the current stroke mask
                        val canvas = Canvas(restoreLayerBitmap)
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, clearPaint
                        )
                        canvas.drawBitmap(
                            maskBitmap, 0f, 0f, null
                        )

                        // 2. Punch holes in the restore layer with the restore mask
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                        Canvas(restoreLayerBitmap).drawBitmap(
                            restoreLayerMaskBitmap, 0f, 0f, erasePaint
                        )


                        // 3. Reset the paint mode before recording it
                        erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))

                        // 4. Save the path for rebuilding the restore mask
                        val pair = DrawnPath(Path(newPath), Paint(erasePaint))
                        repairUndoStack.add(pair)

                        newPath.reset()

                        // Snapshot: original image with the restore layer on top
                        val base = restoreLayerBitmap.copy(baseLayerBitmap.config!!, true)
                        val canvasint2 = Canvas(base)
                        canvasint2.drawBitmap(originalLayerBitmap, 0f, 0f, null)

                        canvasint2.drawBitmap(
                            restoreLayerBitmap, 0f, 0f, null
                        )
                        patchUndoStack.add(base)

                        updateSetMaskBitmap()
                        appendPatchToResults()

                        isRestoring = false
                    } else {
                        newPath.lineTo(lastX.toFloat(), lastY.toFloat())
                        val canvasint2 = Canvas(maskBitmap)
                        // Draw the path in the stroke layer with the brush gradient
                        canvasint2.drawPath(newPath, strokePaint)

                        // Keep the displaced source pixels inside the stroke (src-in)
                        canvasint2.drawBitmap(
                            displacementBitmap, 0f, 0f, maskPaint
                        )

                        newPath.reset()

                        // Keep a copy of the finished stroke in the undo stack
                        patchUndoStack.add(maskBitmap.copy(maskBitmap.config!!, true))

                        // This must run before appendPatchToResults, which reads
                        // combinedMaskBitmap.
                        updateSetMaskBitmap()
                        appendPatchToResults()

                        isPatching = false
                    }
                }
                // The view is redrawn after every ACTION_UP, including in picking mode.
                invalidate()
            }

            else -> return super.onTouchEvent(event)
        }

        // Returning true for ACTION_DOWN is what makes Android deliver the following MOVE and UP
        // events to this view.
        return true
    }

    fun resetSetMaskBitmap() {
        maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    }

    fun setAlphaOfMask(i: Int) {
        // This only affects clone strokes drawn after the call. Values outside 0..255 are not
        // meaningful as alpha.
        maskPaint.alpha = i
    }

    fun setPatchingState(patchingState: EditMode) {
        this.patchingState = patchingState
    }

    fun setZoomInTouchListener(listener: View.OnTouchListener) {
        zoomInTouchListener = listener
    }

    private val _cloneUIState = MutableStateFlow(CloneUiState(false, false, false))

    val _undoRedoState = MutableStateFlow(UndoRedoState(false, false))


    fun setStatePatching(patching: Boolean) {
    }

}
