/*
 * Runs a task's execute under the shared RenderTask mutex, so tasks never overlap. Then, after
 * releasing the lock, it notifies the render listener on the main thread.
 */
package app.editor.render

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RenderTaskCoroutine(val task: RenderTask) {

  suspend fun run() {
    RenderTask.mutex.withLock {
      task.execute()
    }
    val renderListener = task.capability.renderListener
    withContext(Dispatchers.Main) {
      renderListener.emitUnit()
    }
  }

}
