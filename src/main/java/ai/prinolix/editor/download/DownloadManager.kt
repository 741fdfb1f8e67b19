package ai.prinolix.editor.download

import ai.prinolix.editor.download.apiclient.NetworkFactory
import ai.prinolix.editor.download.apiclient.VyroApiClient
import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DownloadManager<T> @AssistedInject constructor(
    @ApplicationContext context: Context,
    @Assisted private val listener: Listener<T>) : Downloader.Listener<T> {

    // Vyro API client instance
    val apiClient: VyroApiClient

    // Downloaders currently in progress
    var downloaderList: MutableList<Downloader<T>> = mutableListOf()

    // Store last request
    var lastRequest: DownloadRequest<T>? = null

    // Set coroutine job cancellable
    var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Creates the API client from the application context.
     */
    init {
        apiClient = NetworkFactory.getInstance(context.applicationContext)
    }

    /**
     * Cancel all downloadable tasks.
     */
    @Synchronized
    fun cancel() {
        // The old list is dropped, not cleared. Downloaders already running still call back and
        // remove their entries from the new list.
        downloaderList = mutableListOf()
        scope.cancel()
    }

    /**
     * Call downloader to fetch file data from server.
     */
    @Synchronized
    fun download(downloadRequest: DownloadRequest<T>) {
        // A cancelled scope launches nothing, so cancel() must be followed by a fresh scope before
        // new work.
        if (!scope.isActive) scope = CoroutineScope(Dispatchers.IO)

        // Set before the duplicate check, so a repeated request still becomes the latest for
        // isLatest.
        lastRequest = downloadRequest

        // Create new downloader and start download, unless one for the same remote path is running.
        val matchedDownloader = downloaderList.find {
            // Deduplicated by remotePath only. A second request for a running path gets no
            // downloader of its own. The callbacks then carry the first request's data.
            it.request.remotePath == downloadRequest.remotePath
        }

        if (matchedDownloader == null) {
            val downloader = Downloader(apiClient, downloadRequest, this)

            // Add to downloader list
            downloaderList.add(downloader)

            scope.launch {
                downloader.download()
            }
        }

    }

    /**
     * On download failure.
     */
    override fun onDownloadFailure(data: DownloadRequest<T>, e: Exception?) {
        // Remove downloader from list once it is done.
        synchronized(this) {
            downloaderList.removeAll {
                // Removes every entry for this path, so a later request for it can download again.
                it.request.remotePath == data.remotePath
            }
        }

        // isLatest is true when this path matches the most recent download() call, even if that
        // call was a duplicate.
        listener.onDownloadFailure(
            data = data,
            e = e,
            isLatest = data.remotePath == lastRequest?.remotePath
        )
    }

    /**
     * On download started callback method.
     */
    override fun onDownloadStarted(data: DownloadRequest<T>) {
        listener.onDownloadStarted(data)
    }

    /**
     * On download successful.
     */
    override fun onDownloadSuccess(data: DownloadRequest<T>) {

        // Remove downloader from list once it is done.
        synchronized(this) {
            downloaderList.removeAll {
                it.request.remotePath == data.remotePath
            }
        }

        listener.onDownloadSuccess(
            data = data,
            isLatest = data.remotePath == lastRequest?.remotePath
        )
    }

    /**
     * Download manager listener callback.
     */
    interface Listener<T> {
        fun onDownloadFailure(isLatest: Boolean, data: DownloadRequest<T>, e: Exception? = null)
        fun onDownloadStarted(data: DownloadRequest<T>)
        fun onDownloadSuccess(isLatest: Boolean, data: DownloadRequest<T>)
    }

}
