/*
 * Suspends until a Play services Task completes, then returns its result or throws its exception,
 * using IllegalStateException when a failed task reports none.
 */
package ai.prinolix.cipher

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend inline fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    this.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(task.exception ?: IllegalStateException())
        }
    }
}
