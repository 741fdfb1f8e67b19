/*
 * Limits how often an operation runs: mode 0 throttles, running the first call at once and
 * dropping later ones until job is cleared delayMillis after that run ends; other modes debounce.
 */
package app.flow.observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(
    val delayMillis: Long,
    private val mode: Int
) {

    // Mode 1 debounces; any other mode throttles.
    constructor(mode: Int) : this(300L, if (mode == 1) 1 else 0)

    var job: Job? = null

    fun launch(
        scope: CoroutineScope,
        operation: suspend () -> Unit
    ) {
        when (mode) {
            0 -> {
                if (job == null) {
                    job = scope.launch {
                        operation()
                        delay(delayMillis)
                        job = null
                    }
                }
            }

            else -> {
                // With the default 300 ms, three calls inside 300 ms run the operation once, 300
                // ms after the last call.
                job?.cancel()
                job = scope.launch {
                    delay(delayMillis)
                    operation()
                }
            }
        }
    }
}
