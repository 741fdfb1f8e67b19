/*
 * Fetches one remote file through the API client and streams its body into the request's local
 * asset path, reporting to a listener. download() first asks the LocalAsset whether fetching is
 * needed and, if not, reports success at once. Otherwise it signals start, requests the file,
 * writes the body to disk and reports success or failure depending on the write result. Exceptions
 * raised inside the IO block become failure callbacks instead of propagating to the caller.
 */
package ai.prinolix.editor.download

import ai.prinolix.editor.download.apiclient.VyroApiClient
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class Downloader<T>(
    val vyroApiClient: VyroApiClient,
    val request: DownloadRequest<T>,
    private val listener: Listener<T>) {


    /**
     * Save the body to disk
     * @param body: responsebody
     * @param localPath: the location to be saved
     * @return boolean: True if successful, false otherwise.
     */
    private fun writeToDisk(body: ResponseBody, localPath: String?): Boolean {
        // The outer catch handles an IOException thrown while closing the streams in the finally
        // block, so a close failure also returns false.
        try {
            Log.d(TAG, "writeToDisk($localPath) ")
            val futureStudioIconFile = File(localPath)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                // Copies in 4096-byte chunks; for example, a 10000-byte body is usually read as
                // 4096, 4096 and 1808 bytes before read returns -1.
                val fileReader = ByteArray(4096)

                // contentLength() is -1 when the server sends no length, so the progress log can
                // show "of -1".
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                // FileOutputStream truncates any existing file at this path before writing.
                outputStream = FileOutputStream(futureStudioIconFile)

                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Log.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
                }
                outputStream.flush()
                return true
            } catch (e: IOException) {
                Log.d(TAG, "read crash ${e.message}")
                return false
            } finally {
                // Both streams are closed even after a failed read, and the null checks cover a
                // failure before they were opened.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            Log.d(TAG, "extract crash")
            return false
        }
    }

    /**
     * Downloads the remote file to the local asset path and reports the result to the listener.
     */
    suspend fun download() {
        // The copy blocks, so it runs on the IO dispatcher whatever dispatcher the caller uses.
        withContext(Dispatchers.IO) {
            try {
                // Check whether the files should be downloaded or not.
                if(!request.localAsset.shouldDownload()) {
                    listener.onDownloadSuccess(request)
                    return@withContext
                }

                listener.onDownloadStarted(request)

                // Starting download job for asset.
                val response = vyroApiClient.downloadFile(request.remotePath)
                // A null body throws NullPointerException here, which the final catch turns into a
                // failure callback.
                val body = response.body()!!
                val result = writeToDisk(
                    body = body,
                    localPath = request.localAsset.absoluteLocalPath
                )

                // After file download completes.
                if(result) listener.onDownloadSuccess(request)
                else {
                    // writeToDisk returned false, so the failure carries a message naming the
                    // remote path.
                    val message = "Unable to save: ${request.remotePath}"
                    Log.e(TAG, message)
                    listener.onDownloadFailure(request, Exception(message))
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                listener.onDownloadFailure(request, e)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                listener.onDownloadFailure(request, e)
            } catch (e: CancellationException) {
                // On the JVM, coroutine cancellation uses this exception type, so a cancelled
                // scope reports a failure here instead of propagating the cancellation.
                e.printStackTrace()
                listener.onDownloadFailure(request, e)
            } catch (e: Exception) {
                // Any other exception, such as a client error, is also reported through
                // onDownloadFailure.
                e.printStackTrace()
                listener.onDownloadFailure(request, e)
            }
        }
    }

    /**
     * Download callback for remote file download.
     */
    interface Listener<T> {
        fun onDownloadFailure(data: DownloadRequest<T>, e: Exception? = null)
        fun onDownloadStarted(data: DownloadRequest<T>)
        fun onDownloadSuccess(data: DownloadRequest<T>)
    }

    companion object {
        /**
         * Log tag for the download progress and error messages.
         */
        private const val TAG = "Downloader"
    }
}
