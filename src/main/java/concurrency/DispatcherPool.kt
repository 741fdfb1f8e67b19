package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app's stores run on.
 */
object DispatcherPool {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
