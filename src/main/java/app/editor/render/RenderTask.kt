/*
 * Base class for render work. Subclasses implement execute, which always runs through
 * RenderTaskCoroutine. runTask runs it directly on Dispatchers.Default. scheduleTask wraps it as a
 * Runnable and posts it to the render listener.
 */
package app.editor.render

import app.state.ObservableValue
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

abstract class RenderTask(
    open val capability: RenderCapability
) {

    abstract suspend fun execute(): Any

    suspend fun runTask() {
        withContext(Dispatchers.Default) {
            RenderTaskCoroutine(this@RenderTask).run()
        }
    }

    fun scheduleTask() {
        val listener = capability.renderListener
        val task = createTask()
        listener.eventsSeven.postValue(ObservableValue(task))
    }

    open fun createTask(): Runnable {
        // runBlocking holds whichever thread runs the Runnable until the locked task and its
        // listener notification finish.
        return Runnable { runBlocking { RenderTaskCoroutine(this@RenderTask).run() } }
    }

    companion object {
        // Serializes task execution across all render tasks
        val mutex = Mutex()
    }

}
