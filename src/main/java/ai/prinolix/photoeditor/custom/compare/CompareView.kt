/*
 * Shows a before/after comparison by fitting the "after" bitmap into the view, centring it, and
 * clearing the part left of a draggable vertical slider so the "before" bitmap, drawn underneath
 * at a matching size, shows through. onSizeChanged calls initCalculations, which builds the
 * fit-centre mainMatrix, the on-screen bounding rect and the label text offsets. onDraw then
 * derives the before-image matrix from mainMatrix on every frame and layers the images, the slider
 * line, the labels, the hint and the icon. onTouchEvent turns a drag that begins near the line
 * into screenPercent (a fraction of the view) and comparePercent (a fraction of the bitmap),
 * reports progress to the CompareSeekListener, and redraws.
 */
package ai.prinolix.photoeditor.custom.compare

import ai.prinolix.photoeditor.R
import ai.prinolix.photoeditor.glengine.extensions.dpToPx
import ai.prinolix.photoeditor.core.utils.exts.remapIntensity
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
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The two bitmaps may differ in pixel size, but only their width ratio is used to scale the before
 * image, so their halves line up only when both have the same aspect ratio.
 */
class CompareView(
    context: Context,
    private val beforeBitmap: Bitmap,
    internal val afterBitmap: Bitmap
) : View(context) {

    /**
     * Uses two blank 100x100 ARGB_8888 bitmaps as the before and after images.
     */
    constructor(
        context: Context,
    ) : this(
        context, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888),
        Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    )

    /**
     * Side length of compareIcon in pixels, 40 dp by default; setBabbluSize replaces it and
     * rebuilds the icon.
     */
    private var compareIconSize: Float = 40.getDpToPx()
    /**
     * Rasterized at the drawable's intrinsic size; the !! throws if getDrawable returns null.
     */
    private val bgSliderHint: Bitmap = ContextCompat.getDrawable(context, R.drawable.ic_hint)
        .run { this!!.toBitmap(intrinsicWidth, intrinsicHeight) }
    private var compareIcon: Bitmap =
        ContextCompat.getDrawable(context, R.drawable.ic_compare_slider)
            .run { this!!.toBitmap(compareIconSize.roundToInt(), compareIconSize.roundToInt()) }

    /**
     * Label backgrounds are rasterized at 76x32 dp; their widths set the label positions and the
     * text centring.
     */
    private val bgTextBefore: Bitmap =
        ContextCompat.getDrawable(context, R.drawable.bg_text_before_premium)
            .run { this!!.toBitmap(76.getDpToPx().toInt(), 32.getDpToPx().toInt()) }
    private val bgTextAfter: Bitmap =
        ContextCompat.getDrawable(context, R.drawable.bg_text_after_premium)
            .run { this!!.toBitmap(76.getDpToPx().toInt(), 32.getDpToPx().toInt()) }
    /**
     * Scratch bitmap with the same size and config as afterBitmap, repainted in every onDraw;
     * config!! throws when the after bitmap's config is null.
     */
    private val afterBitmapInternal: Bitmap =
        Bitmap.createBitmap(
            afterBitmap.width,
            afterBitmap.height,
            afterBitmap.config!!
        )
    /**
     * Fit-centre transform from afterBitmap pixels to view pixels, set in initCalculations.
     */
    private val mainMatrix: Matrix = Matrix()
    private val savedMatrix: Matrix = Matrix()
    /**
     * Rebuilt on every frame from mainMatrix to draw beforeBitmap.
     */
    private val secondMatrix: Matrix = Matrix()
    /**
     * Width ratio of after to before; for example 2000 / 1000 = 2, so the before image is drawn at
     * twice mainMatrix's scale and covers the same on-screen area.
     */
    private var afterBitmapIncreaseScale: Float = 1f
    private val initialBoundingRectF: RectF = RectF()
    /**
     * On-screen rect of the fitted after image; its left and right edges, as fractions of view
     * width, are the range that comparePercent is mapped from.
     */
    private val boundingRectF: RectF = RectF()
    private val textBeforePointF: PointF = PointF()
    private val textAfterPointF: PointF = PointF()
    private val textHintPointF: PointF = PointF()
    /**
     * Slider position as a fraction of view width, clamped to 0..1 while dragging.
     */
    private var screenPercent: Float = 0.5f
    /**
     * Fraction of afterBitmap's width that is cleared; both values start at 0.5, and they agree
     * there because the image is centred.
     */
    private var comparePercent: Float = 0.5f
    /**
     * Top of the compare icon, as a percentage (0..100) of view height.
     */
    private var compareIconHeightPercent: Float = 45f
    /**
     * Top of both labels, as a percentage of view height.
     */
    private var textBeforeAndAfterHeightPercent: Float = 8f

    // Area of the "after" bitmap that is cleared to reveal the "before" bitmap beneath it
    private val compareTransparentRect =
        RectF(0f, 0f, afterBitmap.width.toFloat(), afterBitmap.height.toFloat())
    private var compareSeekListener: CompareSeekListener? = null
    /**
     * Becomes TOUCH_COMPARE only when ACTION_DOWN lands near the slider; ACTION_MOVE ignores every
     * other mode.
     */
    private var touchMode = TOUCH_NONE
    private var showHint: Boolean = false

    /**
     * CLEAR mode makes drawRect erase pixels to transparent instead of painting over them.
     */
    private val transparentPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Draws the slider line; onSizeChanged gives it a vertical gradient shader, and its stroke
     * width also sets how far the labels sit from the line.
     */
    private val viewPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#E5E5E5")
        strokeWidth = 2f.getDpToPx()
    }

    /**
     * Paint for the "Before" and "After" text; setTextColor changes its colour.
     */
    private val primaryTextPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF000000")
        textSize = 16f.getDpToPx()
    }

    private val secondaryTextPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#000000")
        textSize = 14f.getDpToPx()
        typeface = ResourcesCompat.getFont(context, ai.prinolix.theme.R.font.gilroy_bold)
    }

    private val textBGPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        alpha = 178
        color = Color.parseColor("#991E1E1E")
    }

    /**
     * Scratch array for Matrix.getValues, where indices 0 and 4 hold scale X and Y and indices 2
     * and 5 hold translation X and Y.
     */
    private val values = FloatArray(9)
    /**
     * Fitted translation and scale from initCalculations, used as the reset and clamp limits.
     */
    private var initialTransX = 0f
    private var initialTransY = 0f
    private var initialScale = 1f
    private var mCurrentScale = 1f

    /**
     * Offsets from each background's top-left corner to its text's start and baseline, computed in
     * initCalculations.
     */
    private var textBeforeTransX = 0f
    private var textBeforeTransY = 0f
    private var textAfterTransX = 0f
    private var textAfterTransY = 0f
    private var textHintTransX = 0f
    private var textHintTransY = 0f

    private val touchStart = PointF()
    private val zoomStart = PointF()

    /**
     * Only the horizontal distance counts and y is ignored; a touch within 10% of view width of
     * the line is accepted, so with a width of 1000 and the line at 0.5, x must fall between 400
     * and 600, exclusive.
     */
    private fun checkIfClickedOnCompare(x: Float, y: Float): Boolean {
        return abs(x / width - screenPercent) < 0.1f
    }


    /**
     * Gives how much wider and taller the image is on screen than at the fitted size, in view
     * pixels. Take a 2000 px wide bitmap with a fit scale of 0.54 and a current scale of 1.08:
     * newScale is 2, and the side extra is (4000 − 2000) × 0.54 = 1080. At the fitted scale both
     * values are 0. Only scale X is read, so the scale is assumed to be uniform.
     */
    private fun getExtraDimensions(): Pair<Float, Float> {
        mainMatrix.getValues(values)
        val newScale = values[0] / initialScale
        val newWidth = afterBitmap.run { width.toFloat() }
        val newHeight = afterBitmap.run { height.toFloat() }
        val sideExtraDimension = (newWidth * newScale - newWidth) * initialScale
        val topExtraDimension = (newScale * newHeight - newHeight) * initialScale
        return Pair(sideExtraDimension, topExtraDimension)
    }

    /**
     * The scale is the smaller of the two view-to-bitmap ratios, so the whole bitmap fits and is
     * centred. For a 1080x1920 view and a 2000x1000 bitmap, scale = min(0.54, 1.92) = 0.54, the
     * image is drawn at 1080x540, trX is 0, trY is (1920 − 540) / 2 = 690, and the bounding rect
     * is (0, 690, 1080, 1230). It needs a laid-out width and height, which is why it runs from
     * onSizeChanged.
     */
    private fun initCalculations(mainBitmap: Bitmap) {
        afterBitmapIncreaseScale = afterBitmap.width.toFloat() / beforeBitmap.width
        mainMatrix.reset()
        val scale =
            min(width / (mainBitmap.width * 1.0f), height / (mainBitmap.height * 1.0f))
        initialScale = scale
        mCurrentScale = scale
        mainMatrix.postScale(scale, scale)
        val trX = (width - mainBitmap.width * scale) / 2.0f
        val trY = (height - mainBitmap.height * scale) / 2.0f
        initialTransX = trX
        initialTransY = trY
        mainMatrix.postTranslate(trX, trY)
        savedMatrix.set(mainMatrix)
        boundingRectF.set(0f, 0f, mainBitmap.width.toFloat(), mainBitmap.height.toFloat())
        mainMatrix.mapRect(boundingRectF)
        initialBoundingRectF.set(boundingRectF)

        // moveBeforeAndAfterWithSlider recomputes the label points on every draw, but the hint
        // point changes only here, on a size change.
        textBeforePointF.set(
            screenPercent * width - bgTextBefore.width,
            textBeforeAndAfterHeightPercent / 100f * height
        )
        textAfterPointF.set(
            width - bgTextAfter.width.toFloat(),
            textBeforeAndAfterHeightPercent / 100f * height
        )
        textHintPointF.set(
            0.5f * width - bgSliderHint.width / 2f,
            compareIconHeightPercent / 100f * height + compareIcon.height + 2.getDpToPx()
        )

        val beforeTextBoundRect = Rect()
        val afterTextBoundRect = Rect()
        val hintTextBoundRect = Rect()
        primaryTextPaint.getTextBounds("Before", 0, "Before".length, beforeTextBoundRect)
        primaryTextPaint.getTextBounds("After", 0, "After".length, afterTextBoundRect)
        secondaryTextPaint.getTextBounds("Move Slider", 0, "Move Slider".length, hintTextBoundRect)
        textBeforeTransX = ((bgTextBefore.width - beforeTextBoundRect.width()) / 2f)
        // Ascent is negative, so subtracting the mean of descent and ascent from the box's midline
        // puts the baseline where the text's visual height is centred in the background.
        textBeforeTransY = ((bgTextBefore.height / 2f) - ((primaryTextPaint.descent() + primaryTextPaint.ascent()) / 2f))
        textAfterTransX = ((bgTextAfter.width - afterTextBoundRect.width()) / 2f)
        textAfterTransY = ((bgTextAfter.height / 2f) - ((primaryTextPaint.descent() + primaryTextPaint.ascent()) / 2f))
        textHintTransX = (bgSliderHint.width - hintTextBoundRect.width()) / 2f
        // Baseline of the hint: the vertical centring gap plus the full text height, plus 20% of
        // that height truncated to whole pixels.
        textHintTransY =
            ((bgSliderHint.height - hintTextBoundRect.height()) / 2f) + hintTextBoundRect.height() + ((hintTextBoundRect.height() * 0.2).toInt())
    }

    /**
     * Clamps panning so that a zoomed image can move only until its edge meets its fitted
     * position: translation X stays within [initialTransX − sideExtra, initialTransX], and Y works
     * the same way. With the 1080 extra from getExtraDimensions and trX 0, translation X is kept
     * within −1080..0. Each check compares the raw values read before any of them is overwritten.
     */
    private fun limitTranslationInBounds() {
        val extraDimensions = getExtraDimensions()
        mainMatrix.getValues(values)

        var mValTransX = values[2]
        var mValTransY = values[5]

        if (mValTransX < initialTransX - extraDimensions.first)
            values[2] = initialTransX - extraDimensions.first
        if (mValTransX > initialTransX + 0f)
            values[2] = initialTransX + 0f

        if (mValTransY < initialTransY - extraDimensions.second)
            values[5] = initialTransY - extraDimensions.second
        if (mValTransY > initialTransY + 0f)
            values[5] = initialTransY + 0f

        mainMatrix.setValues(values)
    }

    /**
     * Keeps the labels flush against the line: "Before" ends and "After" starts half a stroke
     * width away, so neither overlaps it. This runs at the start of each onDraw and replaces the
     * points set by initCalculations.
     */
    private fun moveBeforeAndAfterWithSlider() {
        textBeforePointF.set(
            screenPercent * width - bgTextBefore.width - viewPaint.strokeWidth / 2f,
            textBeforeAndAfterHeightPercent / 100f * height
        )
        textAfterPointF.set(
            screenPercent * width + viewPaint.strokeWidth / 2f,
            textBeforeAndAfterHeightPercent / 100f * height
        )
    }

    /**
     * When the zoom drops below the fit scale, snaps the scale back and restores the fitted
     * translation; only scale X is tested, and larger scales are left untouched.
     */
    private fun validateImageMatrix() {
        mainMatrix.getValues(values)

        var mValScaleX = values[0]
        var mValScaleY = values[4]

        // validating scale values
        if (mValScaleX < initialScale) {
            mValScaleX = initialScale
            mValScaleY = initialScale
            values[0] = mValScaleX
            values[4] = mValScaleY
            values[2] = initialTransX
            values[5] = initialTransY
            mainMatrix.setValues(values)
        }

    }

    /**
     * The order matters: the before image and the "Before" label go down first, then the after
     * image with its strip cleared, so the label shows only where the after bitmap is cleared or
     * doesn't reach. The line, the hint, the icon and the "After" label are drawn last, over
     * everything.
     */
    override fun onDraw(canvas: Canvas) {
        moveBeforeAndAfterWithSlider()
        // The cleared strip is measured in bitmap pixels; for a width of 2000 and comparePercent
        // 0.3, x from 0 to 600 is erased.
        compareTransparentRect.right =
            comparePercent * afterBitmap.width
        mainMatrix.getValues(values)
        val valTransX = values[2]
        val valTransY = values[5]

        // Scaling around the current translation keeps the before image's top-left corner on the
        // after image's while multiplying its size by the width ratio.
        secondMatrix.set(mainMatrix)
        secondMatrix.postScale(
            afterBitmapIncreaseScale,
            afterBitmapIncreaseScale,
            valTransX,
            valTransY
        )

        canvas.drawBitmap(beforeBitmap, secondMatrix, null)

        // Each frame copies afterBitmap into the scratch bitmap again and then erases the strip,
        // so the visible after part follows the slider.
        val canvas1 = Canvas(afterBitmapInternal)
        canvas1.drawBitmap(afterBitmap, 0f, 0f, null)
        canvas1.drawRect(compareTransparentRect, transparentPaint)

        canvas.drawBitmap(
            bgTextBefore,
            textBeforePointF.x,
            textBeforePointF.y,
            textBGPaint
        )
        canvas.drawText(
            "Before",
            textBeforePointF.x + textBeforeTransX,
            textBeforePointF.y + textBeforeTransY,
            primaryTextPaint
        )

        // Drawn with mainMatrix, so the cleared strip lines up with the on-screen slider through
        // the comparePercent mapping.
        canvas.drawBitmap(afterBitmapInternal, mainMatrix, null)

        canvas.drawLine(
            screenPercent * width,
            0f,
            screenPercent * width,
            height.toFloat(),
            viewPaint
        )

        if (showHint) {
            canvas.drawBitmap(
                bgSliderHint,
                textHintPointF.x,
                textHintPointF.y,
                null
            )
            canvas.drawText(
                "Move Slider",
                textHintPointF.x + textHintTransX,
                textHintPointF.y + textHintTransY,
                secondaryTextPaint
            )
        }

        // Centres the icon horizontally on the slider line.
        canvas.drawBitmap(
            compareIcon,
            (screenPercent * width) - compareIcon.width / 2f,
            compareIconHeightPercent / 100f * height,
            null
        )

        canvas.drawBitmap(
            bgTextAfter,
            textAfterPointF.x,
            textAfterPointF.y,
            textBGPaint
        )

        canvas.drawText(
            "After",
            textAfterPointF.x + textAfterTransX,
            textAfterPointF.y + textAfterTransY,
            primaryTextPaint
        )
    }

    /**
     * Rebuilds the layout for the new size. The gradient runs from the top to the bottom of the
     * view, fading the line at both ends and leaving it opaque in the middle.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initCalculations(afterBitmap)
        viewPaint.shader =
            LinearGradient(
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

    /**
     * Every callback receives the slider position as a percentage of view width, so 0.25 is
     * reported as 25. onMovementStarted and onMovementEnded fire on every touch, even one that
     * doesn't start near the slider.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                compareSeekListener?.onMovementStarted(screenPercent * 100f)
                if (checkIfClickedOnCompare(event.x, event.y)) {
                    touchMode = TOUCH_COMPARE
                } else {
                    touchMode = TOUCH_NONE
                }
                savedMatrix.set(mainMatrix)
                touchStart.set(event.x, event.y)
                // The first touch hides the hint; only setShowHint can bring it back.
                showHint = false
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                compareSeekListener?.onMovementEnded(screenPercent * 100)
                touchMode = TOUCH_NONE
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    TOUCH_COMPARE -> {
                        // Clamped to 0..1, so x = −20 gives 0 and an x beyond the width gives 1.
                        screenPercent =
                            Math.max(min(event.x / width, 1f), 0f)
                        val pc = screenPercent
                        compareSeekListener?.onMoving(pc * 100f)
                        // Converts the slider's view fraction into the image's own 0..1 width
                        // using its on-screen bounds, because letterboxing means view x and
                        // bitmap x differ.
                        comparePercent =
                            pc.remapIntensity(
                                boundingRectF.left / width,
                                boundingRectF.right / width, 0f, 1f
                            )
                    }
                }
                invalidate()
                return true
            }
        }
        // Actions other than down, up, cancel and move are not consumed.
        return false
    }

    internal fun setCompareSeekListener(compareSeekListener: CompareSeekListener?) {
        this.compareSeekListener = compareSeekListener
        invalidate()
    }

    internal fun setShowHint(show: Boolean) {
        showHint = show
        invalidate()
    }

    internal fun setTextColor(color: Int) {
        primaryTextPaint.color = color
        invalidate()
    }

    /**
     * Rasterizes the icon again at the new size, rounded to whole pixels.
     */
    internal fun setBabbluSize(size: Float) {
        compareIconSize = size
        compareIcon = ContextCompat.getDrawable(context, R.drawable.ic_compare_slider)
            .run { this!!.toBitmap(compareIconSize.roundToInt(), compareIconSize.roundToInt()) }
        invalidate()
    }

    /**
     * Percentage (0..100) of view height for the top of the icon, applied on the next draw.
     */
    internal fun setBabbluHeight(heightPercentage: Float) {
        compareIconHeightPercent = heightPercentage
        invalidate()
    }

    internal fun setTextBeforeAndAfterHeightPercent(heightPercentage: Float) {
        textBeforeAndAfterHeightPercent = heightPercentage
        invalidate()
    }

    companion object {
        private const val TAG = "InternalLayoutTAG"

        const val SCALE_MAX = 4.0F
        /**
         * Values for touchMode; only TOUCH_COMPARE makes ACTION_MOVE move the slider.
         */
        const val TOUCH_NONE = 1
        const val TOUCH_COMPARE = 4
        private const val TEXT_BEFORE = "Before"
        private const val TEXT_AFTER = "After"
        private const val TEXT_HINT = "Move Slider"
    }
}

/** dp to pixels, as [dpToPx]. */
private fun Number.getDpToPx(): Float = dpToPx
