/*
 * Gives the process one ExoPlayer SimpleCache in the app cache directory, created once through
 * SingletonHolder; NoOpCacheEvictor means cached data is never evicted.
 */
package ai.prinolix.tutorial.ui.cache

import ai.prinolix.tutorial.utils.SingletonHolder
import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

class DownloadCache(val context: Context) {

    companion object : SingletonHolder<DownloadCache, Context>(::DownloadCache)

    private val exoDatabaseProvider = ExoDatabaseProvider(context.applicationContext)

    /**
     * SimpleCache locks its folder, so a second instance on cacheDir would fail.
     */
    val simpleCache = SimpleCache(context.applicationContext.cacheDir, NoOpCacheEvictor(), exoDatabaseProvider)

}
