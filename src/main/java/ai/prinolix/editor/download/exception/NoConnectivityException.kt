/*
 * IOException with a fixed message, so callers can handle it with other I/O failures.
 */
package ai.prinolix.editor.download.exception

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No Internet Connection"
}
