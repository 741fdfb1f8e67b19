/*
 * Matches a downloader whose request has the same remote path as the given request; both modes
 * compare the same way.
 */
package download

class RemotePathPredicate(private val mode: Int, private val request: DownloadRequest) {
    fun matches(it: FileDownloader): Boolean {
        return when (mode) {
            0 -> {
                it.request.remotePath == request.remotePath
            }
            else -> {
                it.request.remotePath == request.remotePath
            }
        }
    }
}
