package ai.prinolix.tutorial.ui.cache

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler

/**
 * Background download service that fills the tutorial video cache; VideoRecyclerView queues each
 * played video here (ADD_DOWNLOAD, not in the foreground). Downloads go through the shared
 * DownloadContainer manager into DownloadCache.
 */
class VideoCachingService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {

    override fun getDownloadManager(): DownloadManager =
        DownloadContainer.getInstance(this).downloadManager

    /**
     * No scheduler: downloads run only while the service is alive.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * Never called, because the service runs without a foreground notification.
     */
    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification = throw UnsupportedOperationException("VideoCachingService runs in the background only")
}
