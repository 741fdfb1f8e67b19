/*
 * Delays an operation by the given interval, and a newer call cancels any pending one, so only the
 * latest call in a burst goes on to the ThrottleFirst instance.
 */
package ai.prinolix.photoeditor.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleLatestThenFirst(private val interval: Long = 300) {

    private var debounceJob: Job? = null
    val throttleFirst = ThrottleFirst()

    fun debounce(scope: CoroutineScope, operation: suspend () -> Unit) {
        // A call made before the interval has passed cancels the earlier job, so its operation
        // never runs.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(interval)
            throttleFirst.debounce(scope = scope, operation = operation)
        }
    }
}
