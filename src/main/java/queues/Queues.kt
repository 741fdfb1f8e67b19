package queues

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Runs and removes every queued function, in the order they were posted.
 */
suspend fun ConcurrentLinkedQueue<suspend () -> Unit>.drainSuspendFunctions() {
    while (true) {
        val task = poll() ?: break
        task()
    }
}

/**
 * Runs and removes every queued task with the two given arguments.
 */
suspend fun ConcurrentLinkedQueue<suspend (Int, Int) -> Unit>.drainAndInvokeSuspend(first: Int, second: Int) {
    while (true) {
        val task = poll() ?: break
        task(first, second)
    }
}
