/*
 * Outcome of a download: either the saved file path or the exception that caused the failure.
 */
package ai.prinolix.editor.download

sealed class DownloadResult {
    class Success(val filePath: String) : DownloadResult()
    class Failure(val error: Exception) : DownloadResult()
}
