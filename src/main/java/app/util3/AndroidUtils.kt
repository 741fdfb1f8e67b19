/*
 * Helpers for Android code: an orthographic projection and four-vertex quads that fit an image
 * into a container for a given ScaleType, touch pointer positions, button styling, a datastore
 * file path, dp-to-pixel conversion, a tracing check, raw text reading and drawable-to-bitmap
 * rendering. The only shared state is the pair of private fields cached by isTraceEnabled; every
 * other function works only on its arguments and receiver.
 */
package app.util3

import ai.prinolix.photoeditor.glengine.view.GLView
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.Matrix
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton
import app.dialog.discard.DiscardEditDialog
import app.imageutils.ToastUtils
import app.state.ScaleType
import geometry.BaseDimensions
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Cached by isTraceEnabled the first time it falls back to reflection; once isTagEnabledMethod is
 * non-null, later calls skip Trace.isEnabled and go straight to the cached method.
 */
private var traceTag: Long = 0
private var isTagEnabledMethod: Method? = null

fun GLView.getViewSize() =
	BaseDimensions(measuredWidth, measuredHeight)

val MotionEvent.firstPointerPoint: PointF
	get() = PointF(x, y)

/**
 * Reads pointer index 1, so the event must carry at least two pointers.
 */
val MotionEvent.secondPointerPoint: PointF
	get() = PointF(getX(1), getY(1))

/** Update button state with both enabled state and alpha value */
fun setButtonEnabled(button: AppCompatImageButton, enable: Boolean) {
    button.isEnabled = enable
    // Half alpha is the only visual cue of the disabled state.
    button.alpha = if (enable) 1f else 0.5f
}

/**
 * @param containerDims is used to calc the output aspect ratio mat.
 * @param aspectCorrectedCube is used to apply the mat to this cube
 */

fun applyAspectCorrection(
    containerDims: BaseDimensions,
    aspectCorrectedCube: FloatArray
): FloatArray {
    // Horizontal range is -1..1 and vertical is ±height/width, so one unit has the same length on
    // both axes; a 1080x1920 container gives a top of about 1.78.
    val mat = FloatArray(16).apply {
        val height = containerDims.height.toFloat()
        val width = containerDims.width.toFloat()
        Matrix.orthoM(this, 0, -1f, 1f, -height / width, 1f * height / width, -1f, 1f)
    }

    val aspectRatio = containerDims.aspectRatio()
    // Indices 1, 3, 5 and 7 are the y values of four interleaved (x, y) vertices, scaled in place
    // in the caller's array; only the matrix is returned.
    aspectCorrectedCube[1] *= aspectRatio
    aspectCorrectedCube[3] *= aspectRatio
    aspectCorrectedCube[5] *= aspectRatio
    aspectCorrectedCube[7] *= aspectRatio

    return mat
}

/** Builds the vertices that fit [aspectDims] into [containerDims] for the given [cropMode]. */
fun cropVertices(
    containerDims: BaseDimensions,
    aspectDims: BaseDimensions,
    cropMode: ScaleType
): FloatArray {
    return when (cropMode) {
        ScaleType.CENTER_INSIDE -> {
            // Keeping the larger of the two ratios makes one of x and y exactly 1 and the other at
            // least 1; container 1000x500 with image 500x500 gives scale 2, x = 1, y = 2.
            var scale = containerDims.width.toFloat() / aspectDims.width.toFloat()
            val yS = containerDims.height.toFloat() / aspectDims.height.toFloat()
            if (scale < yS) {
                scale = yS
            }

            val x = aspectDims.width * scale / containerDims.width
            val y = aspectDims.height * scale / containerDims.height

            // Reciprocals are at most 1, so the quad fits inside clip space; the example above
            // gives (-0.5, 1), (0.5, 1), (-0.5, -1), (0.5, -1).
            floatArrayOf(
                -1F / y,
                1F / x,
                1F / y,
                1F / x,
                -1F / y,
                -1F / x,
                1F / y,
                -1F / x
            )
        }
        ScaleType.CENTER_CROP -> {
            var scale = containerDims.width.toFloat() / aspectDims.width.toFloat()
            val yS = containerDims.height.toFloat() / aspectDims.height.toFloat()
            if (scale < yS) {
                scale = yS
            }

            val x = aspectDims.width * scale / containerDims.width
            val y = aspectDims.height * scale / containerDims.height

            // Values of at least 1 make the quad cover clip space and overflow on one axis; the
            // example gives (-1, 2), (1, 2), (-1, -2), (1, -2).
            floatArrayOf(
                -x * 1f,
                y * 1f,
                x * 1f,
                y * 1f,
                -x * 1f,
                y * -1f,
                x * 1f,
                y * -1f
            )
        }
    }
}

/**
 * Only builds the path filesDir/datastore/<fileName>; nothing is created on disk.
 */
fun Context.getDataStoreFile(fileName: String): File {
	return File(
			applicationContext.filesDir,
			"datastore/${fileName}"
	)
}

/** Open market page based on android package name. */
fun Context.openMarketPage() {
	// Set before the launch attempt, so it stays true even when no activity can open the page.
	DiscardEditDialog.confirmed = true

	val marketUri = Uri.parse("market://details?id=" + packageName)
	val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)

	try {
		startActivity(marketIntent)
	} catch (anfe: ActivityNotFoundException) {
		ToastUtils.show(
				this,
				"Couldn't launch the market"
		)
	}
}

/** Converts the dp to pixels i.e. device-independent pixels. */
fun Number.dpToPx(): Float {
	// Uses the system display metrics, so at density 2.0 the call 16.dpToPx() returns 32f.
	return TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			this.toFloat(),
			Resources.getSystem().displayMetrics,
	)
}

/** Checks whether app tracing is enabled, falling back to reflection when the direct call fails. */
fun isTraceEnabled(): Boolean {
	// The public Trace.isEnabled is tried first; a missing method or class falls through to the
	// reflective path below.
	try {
		if (isTagEnabledMethod == null) {
			return Trace.isEnabled()
		}
	} catch (e: NoSuchMethodError) {
	} catch (e: NoClassDefFoundError) {
	}
	var enabled = false
	try {
		if (isTagEnabledMethod == null) {
			// Both the tag and the method are read once; if getMethod fails, the method stays null
			// and the next call tries again.
			traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
			// Note: isTagEnabled is hidden so we need to use reflection.
			isTagEnabledMethod = Trace::class.java.getMethod(
					"isTagEnabled",
					java.lang.Long.TYPE,
			)
		}
		// The method is static, so the receiver is null.
		enabled = isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
	} catch (ie: Exception) {
		// An InvocationTargetException means isTagEnabled itself threw, so its RuntimeException
		// cause is rethrown as is and any other cause is wrapped; every other reflection failure
		// is only logged and the result stays false.
		if (ie is InvocationTargetException) {
			val cause = ie.cause
			if (cause is RuntimeException) {
				throw cause
			}
			throw RuntimeException(cause)
		}
		Log.v(
				"Trace",
				"Unable to call isTagEnabled via reflection",
				ie,
		)
	}
	return enabled
}

/** Converts a raw text file into a string. */
fun Context.readRawResource(rawRes: Int): String =
	resources.openRawResource(rawRes).bufferedReader().use { it.readText() }

/** Converts a drawable into a bitmap. */
fun Drawable.toBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight): Bitmap {
	// A bitmap of the requested size is returned as is, shared with the drawable; any other size
	// gives a new filtered scaled copy.
	if (this is BitmapDrawable) {
		return bitmap?.let {
			if (width == it.width && height == it.height) it
			else Bitmap.createScaledBitmap(it, width, height, true)
		} ?: throw IllegalArgumentException("bitmap is null")
	} else {
		// Other drawables are drawn into a new ARGB_8888 bitmap under full-size bounds, then their
		// old bounds are restored; a drawable with no intrinsic size reports -1, which
		// createBitmap rejects.
		var oldLeft = bounds.left
		var oldRight = bounds.right
		var oldTop = bounds.top
		var oldBottom = bounds.bottom
		val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		setBounds(0, 0, width, height)
		draw(Canvas(b))
		setBounds(oldLeft, oldTop, oldRight, oldBottom)
		return b
	}
}
