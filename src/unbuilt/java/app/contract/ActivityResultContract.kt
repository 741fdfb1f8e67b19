package app.contract

import android.content.Context
import android.content.Intent

/** Translates the input of an activity launch into an [Intent] and its result into an output. */
abstract class ActivityResultContract<I, O> {
    /** Construct an [Intent] from the given [input]. */
    abstract fun createIntent(context: Context, input: I): Intent

    /** Translate [resultCode] and [intent] to the output that is emitted as a result. */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Get synchronous result for a given [input].
     *
     * @param context caller context
     * @param input input of the call
     * @return a resolved synchronous result or `null` if the result doesn't have a synchronous
     * path.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I,
    ): SynchronousResult<O?>? {
        // Returning null means no input has a synchronous result. Subclasses that can answer
        // without launching anything override this.
        return null
    }
}
