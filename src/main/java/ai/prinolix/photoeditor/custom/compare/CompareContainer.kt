/*
 * A FrameLayout that hosts a CompareView and centres it inside the frame. It reads the
 * before/after images and colours from XML attributes and passes display settings to the
 * CompareView. Each setter stores its value and then posts the forward, so the forward runs on a
 * later main-thread pass and does nothing if compareView is still null then. loadBitmap works out
 * the scale that fits the image and pads the view to centre it. onSizeChanged runs loadBitmap
 * again with the view's afterBitmap unless recalculateOnResize is false.
 */
package ai.prinolix.photoeditor.custom.compare

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.resizeBitmap
import androidx.core.graphics.drawable.toBitmap
import app.clone.Callback
import com.mirator.galnorio.R
import app.imageutils.ToastUtils
import kotlin.math.min

class CompareContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /* ======================= Drawer ======================= */

    var compareView: CompareView? = null

    /* ======================= Preferences ======================= */

    var compareSeekListener: CompareSeekListener? = null
        set(value) {
            field = value
            post { compareView?.setCompareSeekListener(value) }
        }

    /**
     * Has no forwarding setter and is used only to tint the progress bar in loadBitmap.
     */
    var progressColor: Int = Color.WHITE

    var showHint: Boolean = false
        set(value) {
            field = value
            post { compareView?.setShowHint(value) }
        }

    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            post { compareView?.setTextColor(value) }
        }

    var compareIconHeightPercent: Float = 55f
        set(value) {
            field = value
            post { compareView?.setBabbluHeight(value) }
        }

    var compareIconSize: Float = 40f
        set(value) {
            // The field stores pixels, and the posted call converts the dp argument itself, so the
            // view gets the pixel size after a single conversion.
            field = ToastUtils.dpToPx(value)
            post { compareView?.setBabbluSize(ToastUtils.dpToPx(value)) }
        }

    var textBeforeAndAfterHeightPercent: Float = 8f
        set(value) {
            field = value
            post { compareView?.setTextBeforeAndAfterHeightPercent(value) }
        }

    /* ======================= Helper Flags ======================= */

    var recalculateOnResize: Boolean = true

    /* ======================= Initialization ======================= */

    init {
        // Attribute indexes: 0 is the after image, 1 the before image, 2 the progress colour, 3
        // the hint flag and 4 the text colour.
        val attr: TypedArray? = context.theme?.obtainStyledAttributes(attrs, R.styleable.CompareContainer, 0, 0)
        attr?.let {
            try {
                val beforeDrawable = it.getDrawable(1)
                val afterDrawable = it.getDrawable(0)

                when {
                    // Both images must be present. Each one is drawn at its intrinsic size and
                    // then passed through resizeBitmap with Dimensions(3000, 3000).
                    beforeDrawable != null && afterDrawable != null -> {
                        val beforeImage = beforeDrawable
                            .toBitmap(beforeDrawable.intrinsicWidth, beforeDrawable.intrinsicHeight)
                            .let { resizeBitmap(it, Dimensions(3000, 3000)) }
                        val afterImage = afterDrawable
                            .toBitmap(afterDrawable.intrinsicWidth, afterDrawable.intrinsicHeight)
                            .let { resizeBitmap(it, Dimensions(3000, 3000)) }
                        // Posting lets Callback kind 1 run after construction, with the two
                        // prepared bitmaps.
                        post {
                            Callback(1, this, beforeImage, afterImage).run()
                        }
                    }
                }
                // These assignments go through the setters, so each one also posts a forward to
                // compareView.
                textColor = it.getColor(4, Color.BLACK)
                progressColor = it.getColor(2, Color.WHITE)
                showHint = it.getBoolean(3, false)
            } catch (t: Throwable) {
                Log.e("Compare Container", "$t")
            } finally {
                it.recycle()
            }
        }
    }

    /* ======================= Other Methods ======================= */

    fun loadBitmap(
        afterBackground: Bitmap,
        showProgress: Boolean,
    ) {
        var progress: ProgressBar? = null

        /* ================= Progress Part ================= */

        if (showProgress) {
            progress = ProgressBar(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { it.gravity = Gravity.CENTER }

                // Color.WHITE is -1 as an Int, so the default white skips the tint and the bar
                // keeps its theme colour.
                if (progressColor != -1) {
                    indeterminateTintList = ColorStateList.valueOf(progressColor)
                }

                // ProgressBar is not a ViewGroup, so this addView resolves to the container and
                // puts the spinner over the frame.
                addView(this)
            }
        }

        /* ================= Drawable Part ================= */

        val ratio = min(
            this.width.toFloat() / afterBackground.width,
            this.height.toFloat() / afterBackground.height
        )

        // Example: a 1080×1920 frame and a 3000×2000 bitmap give ratio min(0.36, 0.96) = 0.36 and
        // a scaled size of 1080×720, so finalX = 0 and finalY = (1920 − 720) / 2 = 600.
        val finalX = (this.width - afterBackground.width * ratio) / 2
        val finalY = (this.height - afterBackground.height * ratio) / 2

        // Removing the spinner and setting the padding both run on the compare view's next pass,
        // so the spinner stays visible until then and stays only if compareView is set.
        compareView?.let { view ->
            view.post {
                progress?.let { removeView(it) }
                view.setPadding(finalX.toInt(), finalY.toInt(), finalX.toInt(), finalY.toInt())
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // When the flag is false this returns before super.onSizeChanged, and nothing is
        // recalculated.
        if (!recalculateOnResize) return
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes showProgress = false so that resizes never add spinners.
        compareView?.let { customView ->
            loadBitmap(
                afterBackground = customView.afterBitmap,
                showProgress = false
            )
        }
    }

}
