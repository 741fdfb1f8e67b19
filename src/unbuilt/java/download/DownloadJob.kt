/*
 * Runs one download: an existing local file is reported as completed at once; otherwise the job
 * announces the start, fetches the remote path, writes it to disk and reports completion or
 * failure to the manager.
 */
package download

import android.util.Log

class DownloadJob(private val downloader: FileDownloader) {
    suspend fun run(){
        val listener = downloader.listener
        with(downloader.request) {
            try{
                if (localAsset.exists()) {
                    listener.onDownloadCompleted(this)
                    return
                }

                listener.onDownloadStarted(this)

                // A null value here throws and lands in the catch, so it is reported as a failure.
                val data = downloader.apiClient.download(remotePath).b!!
                val result = FileDownloader.writeToDisk2(downloader, data, localAsset.path)
                if (result) {
                    listener.onDownloadCompleted(this)
                } else {
                    val message = "Unable to save: $remotePath"
                    Log.e("Downloader", message)
                    Exception(message)
                    listener.onDownloadFailed(this)
                }
            }catch (e: Exception){
                e.printStackTrace()
                listener.onDownloadFailed(this)
            }
        }
    }
}
