/*
 * Runs a DownloadJob for the given downloader on the IO dispatcher, suspending until it finishes.
 */
package download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartDownloadAction(private val downloader: FileDownloader) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DownloadJob(downloader).run()
        }
    }
}
