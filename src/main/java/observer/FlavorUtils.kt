package observer

import android.util.Log

/**
 * Runs a block that updates screen state; a failure in the block is logged and does not reach
 * the observer that called it.
 */
class FlavorUtils {
    operator fun invoke(block: () -> Unit) {
        try {
            block()
        } catch (e: RuntimeException) {
            Log.w("FlavorUtils", "state update failed", e)
        }
    }
}
