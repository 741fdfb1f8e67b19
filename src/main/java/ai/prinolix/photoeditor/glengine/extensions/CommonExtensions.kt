package ai.prinolix.photoeditor.glengine.extensions

import ai.prinolix.photoeditor.glengine.models.Dimensions
import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

private const val TAG = "CommonExtensionsTAG"

/**
 * A helper method for MutableList. This method adds all the items in [items] to this list.
 */
fun <T> MutableList<T>.addAllItems(vararg items: T) {
    for (item in items) {
        this.add(item)
    }
    return
}

/**
 * Converts [Number] from DP to PX.
 */
val Number.dpToPx: Float
    get() {
        // Uses the system display metrics, so no Context is needed. For example, 16 dp becomes 32
        // px at density 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

/**
 * Returns this number if it is even, otherwise the even number just below it.
 */
fun Int.roundToEvenFloor() = if ((this - 1) % 2 == 0) this - 1 else this

/**
 * Reads a [Raw Text resource Id][resourceId] and converts to [String].
 */
fun Context.readTextFileFromResource(resourceId: Int): String =
    resources.openRawResource(resourceId).bufferedReader().use { it.readText() }

/**
 * Get [Dimensions] from [View.getMeasuredWidth], [View.getMeasuredHeight]
 */
fun View.toDimensions(): Dimensions {
    return Dimensions(this.measuredWidth, this.measuredHeight)
}

fun MotionEvent.toFirstTouchedPoint(): PointF = PointF(this.x, this.y)

/**
 * Reads pointer index 1, so the event must carry at least two pointers.
 */
fun MotionEvent.toSecondTouchedPoint(): PointF = PointF(this.getX(1), this.getY(1))

// Clears the lowest set bit until only the highest one is left
tailrec fun Int.toPreviousPowerOf2(): Int =
    when ((this and (this - 1))) {
        // x and (x - 1) clears the lowest set bit, and a result of 0 means one bit is left. For
        // example, 12 (1100) gives 8 (1000), which returns 8. An input of 0 returns 0.
        0 -> this
        else -> (this and (this - 1)).toPreviousPowerOf2()
    }
