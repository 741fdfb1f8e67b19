/*
 * Status that carries an error message for a failed update check or install.
 */
package app.update

data class Failed(
    val error: String
): AppUpdateStatus
