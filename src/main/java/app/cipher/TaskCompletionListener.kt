package app.cipher

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Modes 0 and 1 expect a CancellableContinuation as target; any other mode expects a
 * CountDownLatch.
 */
class TaskCompletionListener<T>(
    private val target: Any,
    private val mode: Int,
) : OnCompleteListener<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                val continuation = target as CancellableContinuation<Any?>
                if (task.isSuccessful) {
                    continuation.resume(task.result)
                } else {
                    // A failed task may carry no exception, so one is supplied to resume with.
                    val exception = task.exception ?: IllegalStateException()
                    continuation.resumeWithException(exception)
                }
            }
            1 -> {
                val exception = task.exception
                if (exception == null) {
                    val continuation = target as CancellableContinuation<Any?>
                    // A cancelled task cancels the continuation instead of resuming it with a
                    // result.
                    if (task.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        continuation.resume(task.result)
                    }
                } else {
                    val continuation = target as CancellableContinuation<Any?>
                    continuation.resumeWithException(exception)
                }
            }
            else -> {
                (target as CountDownLatch).countDown()
                return
            }
        }
    }
}
