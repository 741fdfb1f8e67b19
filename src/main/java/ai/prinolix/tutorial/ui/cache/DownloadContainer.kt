/*
 * Builds one ExoPlayer DownloadManager that writes into the shared DownloadCache and keeps its
 * download index in its own ExoDatabaseProvider. The init block reads the lazy manager, which also
 * pulls in the cache, so both exist once getInstance returns.
 */
package ai.prinolix.tutorial.ui.cache

import ai.prinolix.tutorial.utils.SingletonHolder
import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.util.concurrent.Executor

class DownloadContainer(val context: Context) {

    companion object : SingletonHolder<DownloadContainer, Context>(::DownloadContainer)

    private val database = ExoDatabaseProvider(context)

    val downloadCache: SimpleCache by lazy {
        DownloadCache.getInstance(context).simpleCache
    }

    val downloadManager: DownloadManager by lazy {
        initDownloadManager()
    }

    init {
        // Up to four downloads may run at once.
        downloadManager.maxParallelDownloads = 4
    }

    private fun initDownloadManager(): DownloadManager {
        // Runs each task on the calling thread instead of a thread pool.
        val executor = Executor { command ->
            command.run()
        }
        val factory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        return DownloadManager(context, database, downloadCache, factory, executor)
    }

}
