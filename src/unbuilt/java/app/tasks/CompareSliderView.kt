/*
 * Shows a before/after comparison: the before bitmap is drawn full size, and a working copy of the
 * after bitmap is drawn over it with the part left of the reveal point cleared, so the before
 * image shows left of a vertical divider and the after image shows to its right. onSizeChanged
 * must run before drawing or dragging gives sensible results, because it builds the fit matrix,
 * the displayed image bounds, the text offsets and the divider shader that onDraw and onTouchEvent
 * read. A drag that begins near the divider moves sliderPosition, and onTouchEvent converts it
 * into revealFraction across the displayed image. onDraw places the labels and the handle from
 * these values on every frame. Press and release are reported to the fragment reached through the
 * listener, and the internal setters change handle, label and hint settings and then request a
 * redraw.
 */
package app.tasks

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.util3.AndroidUtils
import com.mirator.galnorio.R
import concurrency.ScopeProvider
import concurrency.TaskDispatchers
import content.AppResources
import content.DrawableLoader
import fonts.FontLoader
import app.imageutils.ToastUtils
import app.premium.FragmentCallback
import app.premium.HideCarouselHint
import app.removal.CoroutineLauncher
import units.PixelConverter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Both bitmaps are kept as given, and maskedAfterBitmap is allocated once at the after bitmap's
 * size and config, then reused on every draw.
 */
class CompareSliderView(context: Context, beforeBitmap: Bitmap, afterBitmap: Bitmap) :
    View(context) {
    private val beforeImage: Bitmap
    private val afterImage: Bitmap
    /**
     * Divider position as a fraction of view width, clamped to 0..1 while dragging, so 0.5 starts
     * it in the middle.
     */
    private var sliderPosition = 0.5f
    /**
     * Fraction of the after image's own width that is cleared; it differs from sliderPosition when
     * the image is letterboxed sideways.
     */
    private var revealFraction = 0.5f
    private var handleSize: Float
    private val hintBitmap: Bitmap
    private var handleBitmap: Bitmap
    private val beforeLabelBitmap: Bitmap
    private val afterLabelBitmap: Bitmap
    private val maskedAfterBitmap: Bitmap
    private val fitMatrix: Matrix
    private val savedMatrix: Matrix
    private val beforeMatrix: Matrix
    private var zoomScale = 1.0f
    private val imageBounds: RectF
    private val mappedBounds: RectF
    private val beforeLabelPosition: PointF
    private val afterLabelPosition: PointF
    private val hintPosition: PointF
    /**
     * Percent of view height for the handle's top edge, so 45 puts it at 900 px in a view 2000 px
     * tall.
     */
    private var handleYPercent = 45f
    private var labelYPercent = 8f
    private val eraseRect: RectF
    /**
     * Holds 4 while a drag that began near the divider is active and 1 otherwise; only 4 lets
     * ACTION_MOVE move the slider.
     */
    private var touchState = 1
    private val erasePaint: Paint
    private val dividerPaint: Paint
    private val labelPaint: Paint
    private val hintTextPaint: Paint
    private val labelBackgroundPaint: Paint
    private val matrixValues: FloatArray
    private val touchStart: PointF
    private var compareSeekListener: CompareSeekListener? = null
    private var beforeTextX = 0f
    private var beforeTextY = 0f
    private var afterTextX = 0f
    private var afterTextY = 0f
    private var hintTextX = 0f
    private var hintTextY = 0f
    private var showHint = false
    internal val afterBitmap: Bitmap
        get() = afterImage

    init {
        beforeImage = beforeBitmap
        afterImage = afterBitmap
        sliderPosition = 0.5f
        revealFraction = 0.5f
        handleSize = ToastUtils.dpToPx(40)
        // Read only so that the class is initialized before its drawables are loaded.
        val appResources = AppResources.lock
        val hintDrawable = DrawableLoader.getDrawable(context, R.drawable.ic_hint)!!
        hintBitmap = AndroidUtils.toBitmap(
            hintDrawable, hintDrawable.intrinsicWidth, hintDrawable.intrinsicHeight
        )
        handleBitmap = AndroidUtils.toBitmap(
            DrawableLoader.getDrawable(context, R.drawable.ic_compare_slider)!!, PixelConverter.round(handleSize),
            PixelConverter.round(handleSize)
        )
        beforeLabelBitmap = AndroidUtils.toBitmap(
            DrawableLoader.getDrawable(context, R.drawable.bg_text_before_premium)!!, ToastUtils.dpToPx(76).toInt(),
            ToastUtils.dpToPx(32).toInt()
        )
        afterLabelBitmap = AndroidUtils.toBitmap(
            DrawableLoader.getDrawable(context, R.drawable.bg_text_after_premium)!!, ToastUtils.dpToPx(76).toInt(),
            ToastUtils.dpToPx(32).toInt()
        )
        // createBitmap returns a mutable bitmap, which onDraw needs so it can wrap it in a Canvas
        // and erase into it.
        maskedAfterBitmap = Bitmap.createBitmap(afterBitmap.width, afterBitmap.height, afterBitmap.config)
        fitMatrix = Matrix()
        savedMatrix = Matrix()
        beforeMatrix = Matrix()
        zoomScale = 1.0f
        imageBounds = RectF()
        mappedBounds = RectF()
        beforeLabelPosition = PointF()
        afterLabelPosition = PointF()
        hintPosition = PointF()
        handleYPercent = 45f
        labelYPercent = 8f
        // Starts out covering the whole after image, and onDraw only moves its right edge.
        eraseRect = RectF(0f, 0f, afterBitmap.width.toFloat(), afterBitmap.height.toFloat())
        touchState = 1
        val clearPaint = Paint()
        // CLEAR mode makes drawRect punch a transparent hole in the after copy instead of painting
        // colour.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        clearPaint.isAntiAlias = true
        clearPaint.style = Paint.Style.FILL_AND_STROKE
        clearPaint.strokeJoin = Paint.Join.ROUND
        clearPaint.strokeCap = Paint.Cap.ROUND
        erasePaint = clearPaint
        val strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.color = Color.parseColor("#E5E5E5")
        strokePaint.strokeWidth = ToastUtils.dpToPx(2f)
        dividerPaint = strokePaint
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.strokeCap = Paint.Cap.ROUND
        textPaint.color = Color.parseColor("#FF000000")
        textPaint.textSize = ToastUtils.dpToPx(16.toFloat())
        labelPaint = textPaint
        val hintPaint = Paint()
        hintPaint.isAntiAlias = true
        hintPaint.style = Paint.Style.FILL_AND_STROKE
        hintPaint.strokeJoin = Paint.Join.ROUND
        hintPaint.strokeCap = Paint.Cap.ROUND
        hintPaint.color = Color.parseColor("#000000")
        hintPaint.textSize = ToastUtils.dpToPx(14f)
        hintPaint.typeface = FontLoader.getFont(context, R.font.gilroy_bold)
        hintTextPaint = hintPaint
        val bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL_AND_STROKE
        bgPaint.strokeJoin = Paint.Join.ROUND
        bgPaint.strokeCap = Paint.Cap.ROUND
        bgPaint.alpha = 178
        bgPaint.color = Color.parseColor("#991E1E1E")
        labelBackgroundPaint = bgPaint
        // Scratch buffer for reading fitMatrix entries without allocating on every frame.
        matrixValues = FloatArray(9)
        touchStart = PointF()
    }

    override fun onDraw(canvas: Canvas) {
        // The labels hug the divider: the before label's right edge sits half a stroke left of it
        // and the after label starts half a stroke right. With width 1000, slider 0.5, label width
        // 228 and stroke 6, the before label's x is 269 and the after label's x is 503.
        beforeLabelPosition[(sliderPosition * width) - beforeLabelBitmap.width.toFloat() - dividerPaint.strokeWidth / 2] =
            (labelYPercent / 100) * height
        afterLabelPosition[(sliderPosition * width) + dividerPaint.strokeWidth / 2] = (labelYPercent / 100) * height
        val revealRect = eraseRect
        // The reveal rect is in after-image pixels, so revealFraction 0.25 on a 2000 px wide image
        // clears columns 0 to 500.
        revealRect.right = revealFraction * afterImage.width
        val baseMatrix = fitMatrix
        baseMatrix.getValues(matrixValues)
        // For a scale-then-translate matrix the translation is the displayed image's top-left
        // corner, which is used as the pivot below.
        val centerX = matrixValues[Matrix.MTRANS_X]
        val centerY = matrixValues[Matrix.MTRANS_Y]
        beforeMatrix.set(baseMatrix)
        // This stretches a smaller before bitmap over the area the after bitmap fills: if before
        // is 500 px wide and after is 1000 px, zoomScale is 2 and the before image is doubled
        // about the shared corner.
        beforeMatrix.postScale(zoomScale, zoomScale, centerX, centerY)
        canvas.drawBitmap(beforeImage, beforeMatrix, null)
        // The after copy is refilled from the source on each frame before the cut, so moving the
        // slider back brings pixels back.
        val afterCanvas = Canvas(maskedAfterBitmap)
        afterCanvas.drawBitmap(afterImage, 0f, 0f, null)
        afterCanvas.drawRect(revealRect, erasePaint)
        canvas.drawBitmap(beforeLabelBitmap, beforeLabelPosition.x, beforeLabelPosition.y, labelBackgroundPaint)
        canvas.drawText("Before", beforeLabelPosition.x + beforeTextX, beforeLabelPosition.y + beforeTextY, labelPaint)
        // Drawn with the unzoomed fitMatrix because the mask was cut in after-image coordinates.
        canvas.drawBitmap(maskedAfterBitmap, baseMatrix, null)
        canvas.drawLine(sliderPosition * width, 0f, sliderPosition * width, height.toFloat(), dividerPaint)
        if (showHint) {
            canvas.drawBitmap(hintBitmap, hintPosition.x, hintPosition.y, null)
            canvas.drawText("Move Slider", hintPosition.x + hintTextX, hintPosition.y + hintTextY, hintTextPaint)
        }
        // The handle is centred on the divider line, with its top at handleYPercent of the height.
        canvas.drawBitmap(
            handleBitmap,
            (sliderPosition * width) - (handleBitmap.width / 2f),
            (handleYPercent / 100) * height,
            null
        )
        canvas.drawBitmap(afterLabelBitmap, afterLabelPosition.x, afterLabelPosition.y, labelBackgroundPaint)
        canvas.drawText("After", afterLabelPosition.x + afterTextX, afterLabelPosition.y + afterTextY, labelPaint)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // Ratio of the after width to the before width; onDraw uses it to scale the before image
        // up to the after image's displayed size.
        zoomScale = afterImage.width.toFloat() / beforeImage.width.toFloat()
        val baseMatrix = fitMatrix
        baseMatrix.reset()
        // Fit-centre scaling: for a 1080x1920 view and a 2000x1000 image the scale is min(0.54,
        // 1.92) = 0.54, giving 1080x540 shifted down by (1920 - 540) / 2 = 690.
        val scale = min(
            width / (afterImage.width * 1.0f),
            height / (afterImage.height * 1.0f)
        )
        baseMatrix.postScale(scale, scale)
        baseMatrix.postTranslate(
            (width - afterImage.width * scale) / 2f,
            (height - afterImage.height * scale) / 2f
        )
        savedMatrix.set(baseMatrix)
        // The image's own rectangle mapped to view coordinates; in that example it becomes (0,
        // 690, 1080, 1230), and onTouchEvent reads its left and right edges.
        mappedBounds[0f, 0f, afterImage.width.toFloat()] = afterImage.height.toFloat()
        baseMatrix.mapRect(mappedBounds)
        imageBounds.set(mappedBounds)
        // Seed positions only, since onDraw recomputes both label positions from the slider on
        // every frame.
        beforeLabelPosition[sliderPosition * width - beforeLabelBitmap.width.toFloat()] = (labelYPercent / 100) * height
        afterLabelPosition[width.toFloat() - afterLabelBitmap.width.toFloat()] = (labelYPercent / 100) * height
        // The hint is centred horizontally and sits 2 dp below the bottom of the handle.
        hintPosition[(width * 0.5f) - (hintBitmap.width / 2f)] =
            ((handleYPercent / 100) * height) + handleBitmap.height.toFloat() + ToastUtils.dpToPx(2)
        val beforeBounds = Rect()
        val afterBounds = Rect()
        val hintBounds = Rect()
        val boundsPaint = hintTextPaint
        labelPaint.getTextBounds("Before", 0, 6, beforeBounds)
        labelPaint.getTextBounds("After", 0, 5, afterBounds)
        boundsPaint.getTextBounds("Move Slider", 0, "Move Slider".length, hintBounds)
        // Horizontal centring uses text widths measured with the paint each text is drawn with.
        beforeTextX = (beforeLabelBitmap.width - beforeBounds.width()) / 2f
        // Subtracting half of descent plus ascent places the baseline so the glyphs centre
        // vertically on the label bitmap.
        beforeTextY = beforeLabelBitmap.height / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f
        afterTextX = (afterLabelBitmap.width - afterBounds.width()) / 2f
        afterTextY = afterLabelBitmap.height / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f
        hintTextX = (hintBitmap.width - hintBounds.width()) / 2f
        // Centres the measured text box vertically, then adds its height to reach a baseline plus
        // a 20% nudge: a 100 px bitmap and 20 px bounds give 40 + 20 + 4 = 64.
        hintTextY = (hintBitmap.height - hintBounds.height()) / 2f + hintBounds.height() + (hintBounds.height() * 0.2).toInt()
        // The shader replaces the paint's solid colour along the full height, and passing null
        // positions spaces the five stops evenly.
        dividerPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            intArrayOf(
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#89FFFFFF"),
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#89FFFFFF"),
                Color.parseColor("#00FFFFFF")
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cancels the fragment's compareJob and starts a HideCarouselHint task on the
                // fragment's scope with the background dispatcher.
                if (compareSeekListener != null) {
                    val startingProgress = sliderPosition * 100f
                    val callback = compareSeekListener as FragmentCallback
                    Log.d("PurchaseFragment", "onMovementStarted(startingProgress: $startingProgress)")
                    val fragment = callback.fragment
                    fragment.compareJob?.cancel(null)
                    CoroutineLauncher.launch(
                        ScopeProvider.scopeOf(fragment),
                        TaskDispatchers.background,
                        null,
                        HideCarouselHint(fragment, null),
                        2
                    )
                }
                // A drag grabs the divider only within a tenth of the view width: with width 1000
                // and slider 0.5, a touch at x=560 grabs it (0.06) and one at x=650 does not
                // (0.15).
                touchState = if (abs((motionEvent.x / width) - sliderPosition) < 0.1f) 4 else 1
                savedMatrix.set(fitMatrix)
                touchStart[motionEvent.x] = motionEvent.y
                showHint = false
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchState == 4) {
                    // Moves outside the view are clamped, so the divider always stays on screen.
                    sliderPosition = min(motionEvent.x / width.toFloat(), 1f)
                    sliderPosition = max(sliderPosition, 0f)
                    if (compareSeekListener != null) {
                        Log.d("PurchaseFragment", "onMoving(movingProgress: ${sliderPosition * 100f})")
                    }
                    // Map the slider position from the horizontal span of the displayed image onto
                    // the image's own 0..1 width.
                    val leftFraction = mappedBounds.left / width
                    val rightFraction = mappedBounds.right / width
                    var fraction = 0f
                    // Equal fractions mean the image spans no width, so fraction stays 0 and
                    // nothing is cleared.
                    if (leftFraction != rightFraction) {
                        val fromMin = min(leftFraction, rightFraction)
                        val fromMax = max(leftFraction, rightFraction)
                        val fromReversed = fromMin != leftFraction
                        val toMin = min(0f, 1f)
                        val toMax = max(0f, 1f)
                        // With the fixed 0..1 target, toMin is 0, so toReversed is false and the
                        // plain offset branch is taken.
                        val toReversed = toMin != 0f
                        val toSpan = toMax - toMin
                        val fromSpan = fromMax - fromMin
                        // For a 1080 px view showing an image from x=60 to x=1020, the fractions
                        // are about 0.056 and 0.944, so slider 0.5 maps to (0.5 - 0.056) / 0.889 =
                        // 0.5.
                        var offset = (sliderPosition - fromMin) * toSpan / fromSpan
                        if (fromReversed) {
                            offset = (fromMax - sliderPosition) * toSpan / fromSpan
                        }
                        fraction = toMin + offset
                        if (toReversed) {
                            fraction = toMax - offset
                        }
                    }
                    // Slider positions outside the image give values below 0, which clear nothing,
                    // or above 1, which clear the whole after image.
                    revealFraction = fraction
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Passes the fragment's current compareState to PurchaseFragment.onCompareReleased
                // when the finger lifts.
                if (compareSeekListener != null) {
                    val endingProgress = sliderPosition * 100
                    val callback = compareSeekListener as FragmentCallback
                    Log.d("PurchaseFragment", "onMovementEnded(endingProgress: $endingProgress)")
                    val fragment = callback.fragment
                    PurchaseFragment.onCompareReleased(fragment, fragment.compareState)
                }
                touchState = 1
                invalidate()
                return true
            }
            else -> return false
        }
    }

    /**
     * hintPosition is derived from the handle position only in onSizeChanged, so a new percent
     * moves the handle but not the hint until the next size change.
     */
    internal fun setBabbluHeight(percent: Float) {
        handleYPercent = percent
        invalidate()
    }

    /**
     * The handle bitmap is rebuilt at the rounded size; as with the height, hintPosition keeps the
     * old handle height until onSizeChanged runs again.
     */
    internal fun setBabbluSize(size: Float) {
        handleSize = size
        val appResources = AppResources.lock
        handleBitmap = AndroidUtils.toBitmap(
            DrawableLoader.getDrawable(context, R.drawable.ic_compare_slider)!!, PixelConverter.round(size),
            PixelConverter.round(size)
        )
        invalidate()
    }

    /**
     * Passing null turns off the press and release callbacks in onTouchEvent.
     */
    internal fun setCompareSeekListener(compareSeekListener: CompareSeekListener?) {
        this.compareSeekListener = compareSeekListener
        invalidate()
    }

    /**
     * Every ACTION_DOWN also sets showHint back to false.
     */
    internal fun setShowHint(show: Boolean) {
        showHint = show
        invalidate()
    }

    internal fun setTextBeforeAndAfterHeightPercent(percent: Float) {
        labelYPercent = percent
        invalidate()
    }

    /**
     * Only the Before and After labels change colour, because the hint text is drawn with its own
     * paint.
     */
    internal fun setTextColor(color: Int) {
        labelPaint.color = color
        invalidate()
    }
}
