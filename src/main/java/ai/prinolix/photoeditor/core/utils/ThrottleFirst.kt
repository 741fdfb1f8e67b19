package ai.prinolix.photoeditor.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the first operation of a burst and drops the others until it has finished and interval ms
 * have passed.
 */
class ThrottleFirst(private val interval: Long = 300) {

    private var throttleJob: Job? = null

    fun debounce(scope: CoroutineScope, operation: suspend () -> Unit) {
        if (throttleJob?.isActive == true) return
        throttleJob = scope.launch {
            operation()
            delay(interval)
        }
    }
}
