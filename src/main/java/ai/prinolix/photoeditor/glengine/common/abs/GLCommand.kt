package ai.prinolix.photoeditor.glengine.common.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Abstract class representing a command for OpenGL render operations.
 *
 * @property capability The [GLCapability] instance required for executing the command.
 */
abstract class GLCommand(private val capability: GLCapability) {
    /**
     * Shared by all commands of all capabilities, so no two run() bodies ever overlap.
     */
    companion object {
        /**
         * A mutex for synchronizing the execution of commands.
         */
        private val mutex = Mutex()
    }

    /**
     * To execute the command.
     */
    suspend fun execute() {
        withContext(Dispatchers.Default) {
            mutex.withLock { run() }
            // Called after the lock is released, even when run() changed nothing; skipped if run()
            // throws.
            capability.renderListener.requestRender()
        }
    }

    /**
     * Your command to execute.
     */
    protected abstract suspend fun run()
}
