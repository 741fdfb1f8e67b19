/*
 * Holds one request together with the API client and the manager it reports to, and streams a
 * downloaded body to a file path. The body's stream is copied in 4096-byte chunks until read
 * returns -1, logging running progress, and the output is then flushed. A result of true means the
 * whole stream was written.
 */
package download

import android.util.Log
import app.misc.ApiClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import pq.j0_2

class FileDownloader(
    val apiClient: ApiClient,
    val request: DownloadRequest,
    val listener: DownloadManager
) {

    companion object {
        fun writeToDisk2(
            downloader: FileDownloader,
            body: j0_2,
            s: String,
        ): Boolean {
            Log.d("Downloader", "writeToDisk($s) ")

            try {
                val file = File(s)
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null

                try {
                    val data = ByteArray(4096)
                    val contentLength = body.b()
                    inputStream = body.d().inputStream()
                    fileOutputStream = FileOutputStream(file)
                    var progress = 0L

                    while (true) {
                        val readBytes = inputStream.read(data)
                        if (readBytes == -1)
                            break

                        fileOutputStream.write(data, 0, readBytes)
                        // Counts the bytes written so far; for example, chunks of 4096, 4096 and
                        // 1808 bytes give a total of 10000.
                        progress += readBytes

                        Log.d("Downloader", "file download: $progress of $contentLength");
                    }

                    fileOutputStream.flush()
                    return true
                } catch (e: IOException) {
                    Log.d("Downloader", "read crash ${e.message}");
                } finally {
                    inputStream?.close()
                    fileOutputStream?.close()
                }

                return false
            } catch (e: IOException) {
                Log.d("Downloader", "extract crash");
                return false
            }

        }
    }
}
