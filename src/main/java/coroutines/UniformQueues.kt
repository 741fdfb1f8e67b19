package coroutines

import gluniform.UniformChange
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Applies and removes every pending uniform change, in the order they were offered.
 */
suspend fun ConcurrentLinkedQueue<UniformChange>.drainSuspendFunctions() {
    while (true) {
        val change = poll() ?: break
        change()
    }
}
