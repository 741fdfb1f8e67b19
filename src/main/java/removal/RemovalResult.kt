package removal

import android.graphics.Bitmap

/** Outcome of one removal request. */
sealed class RemovalResult

/** The removal finished; [bitmap] is the result. */
data class RemovalSuccess(val bitmap: Bitmap) : RemovalResult()

/** The removal failed with [error]. */
data class RemovalFailure(val error: Throwable?) : RemovalResult()

/** The removal was cancelled before it finished. */
object RemovalCancelled : RemovalResult()
