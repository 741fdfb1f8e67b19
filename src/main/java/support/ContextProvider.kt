package support

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Parent jobs for the app's coroutine scopes.
 */
object ContextProvider {
    /**
     * A new job whose children fail independently.
     */
    fun newJob(): CompletableJob = SupervisorJob()
}
