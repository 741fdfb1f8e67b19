/*
 * Plays one tutorial video at a time inside a vertical list, moving a single shared PlayerView and
 * ExoPlayer to whichever row shows more of its video. init builds the player over a read-through
 * cache and registers scroll, child-attach and player listeners, and setTutorialObjects supplies
 * the items. playVideo picks the target row, detaches the view from its old parent, binds that
 * row's progress bar and controls, queues the video for caching and starts playback.
 * playingPosition, currentItemView and mediaContainer hold the current row's state for the other
 * handlers.
 */
package ai.prinolix.tutorial.ui

import ai.prinolix.tutorial.ui.cache.VideoCachingService
import ai.prinolix.tutorial.ui.cache.DownloadCache
import ai.prinolix.tutorial.ui.adapter.TutorialAdapter
import ai.prinolix.tutorial.ui.adapter.TutorialViewHolder as ItemViewHolder
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.mirator.galnorio.R
import ai.prinolix.tutorial.model.TutorialUiModel as Item
import tutorial.ChildAttachHandler
import app.tutorial.PlayerListener
import app.tutorial.ScrollHandler
import app.tutorial.VideoClickListener

class VideoRecyclerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : RecyclerView(context, attr) {

    companion object{
        const val DEFAULT_ZERO = 0
    }

    private lateinit var appContext: Context
    var playerView: PlayerView? = null
    var player : ExoPlayer? = null
    /**
     * Indexed by adapter position in playVideo, so it must match the list submitted to the
     * adapter.
     */
    var mediaObjects = emptyList<Item>()

    private var screenHeight : Int = DEFAULT_ZERO
    private var screenWidth  : Int = DEFAULT_ZERO

    /**
     * -1 means no row is playing; playVideo returns early when the target equals this value.
     */
    var playingPosition : Int = -1
    var playerAttached = false
    var currentItemView: View? = null
    var mediaContainer : FrameLayout? = null
    var progressBar : ProgressBar? = null

    var controlsLayout: LinearLayout? = null

    /**
     * Keeps the list for position lookups and reuses an existing TutorialAdapter, creating one
     * only when none is set.
     */
    fun setTutorialObjects(mediaObjects: List<Item>) {
        this.mediaObjects = mediaObjects
        // The rows come from a TutorialAdapter, whose holders tag their item views for playVideo.
        val tutorialAdapter = adapter as? TutorialAdapter ?: TutorialAdapter().also { adapter = it }
        tutorialAdapter.submitList(mediaObjects)
    }

    /**
     * Returns 0 when the position has no attached child. For a non-negative top the result is
     * screenHeight minus top, so with screenHeight 2000 and top 1200 it is 800.
     */
    private fun getVisibleSurfaceHeight(playPosition : Int): Int {
        // Child views are indexed relative to the first visible position
        val at = playPosition - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        Log.d("VideoPlayerRecyclerView", "getVisibleVideoSurfaceHeight: at: $at")
        val child = getChildAt(at) ?: return 0
        val loc = IntArray(2)
        child.getLocationInWindow(loc)
        val top = loc[1]
        return if (top < 0) {
            loc[1] + screenWidth
        }
        else { screenHeight - loc[1] }
    }

    /**
     * isEndOfList forces the last item; otherwise the first two visible rows are compared by
     * visible height. With rows 3 to 5 visible, currentPosition is 4, and row 3 wins only if its
     * visible height is larger. With only row 3 visible, row 3 is chosen without measuring.
     */
    fun playVideo(isEndOfList: Boolean) {
        var targetPosition: Int = if (!isEndOfList) {
            val startPos=(layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val endPos=(layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // With more than two items on screen, only the first two are compared
            val currentPosition=if (endPos-startPos >1)startPos+1 else endPos
            // A negative position means the layout has no visible rows yet.
            if (startPos < 0 || currentPosition < 0) return
            // Identify the video based on the video surface area
            if (startPos==currentPosition || getVisibleSurfaceHeight(startPos)>getVisibleSurfaceHeight(currentPosition))
            startPos
            else
            currentPosition
        }
        else mediaObjects.size - 1
        // If there is no change in play position, then nothing to do
        Log.d("VideoPlayerRecyclerView", "playVideo: target position: $targetPosition")
        if (targetPosition == playingPosition) {
            return
        }
        // The position is recorded before the checks below. Only a row without an ItemViewHolder
        // tag resets it to -1, so that a later call can try again.
        playingPosition = targetPosition
        if (playerView == null) {
            return
        }
        // Remove any old surface views
        playerView?.visibility=INVISIBLE
        detachPlayerView(playerView)
        val at=targetPosition-(layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val child = getChildAt(at) ?: return
        val holder= child.tag as? ItemViewHolder
        if (holder == null) {
            playingPosition = -1
            return
        }
        // The row's progress bar and controls are kept in fields for the other handlers, and its
        // play button gets a listener bound to this position.
        progressBar = holder.binding.progressBar
        controlsLayout = holder.binding.controlsLayout
        holder.binding.videoPlayerButton.setOnClickListener(VideoClickListener(this, targetPosition))
        currentItemView = holder.itemView
        mediaContainer = currentItemView!!.findViewById(R.id.media_container)
        playerView?.player = player



        val videoSourceUrl=mediaObjects[targetPosition].mediaUrl

        val applicationContext = context.applicationContext

        //saving the video to cache
        val request: DownloadRequest = DownloadRequest.Builder(
            mediaObjects[targetPosition].id,
            Uri.parse(mediaObjects[targetPosition].mediaUrl)
        ).build()
        // The item's id and URL form a DownloadRequest that is sent to VideoCachingService with
        // ExoPlayer's add-download action, so the service can store the file in the cache;
        // foreground false matches the plain startService call.
        val downloadServiceIntent = Intent(applicationContext, VideoCachingService::class.java)
            .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
            .putExtra("foreground", false)
            .putExtra("download_request", request)
            .putExtra("stop_reason", 0)
        applicationContext.startService(downloadServiceIntent)


        // A new media item replaces the previous one, and playWhenReady starts playback as soon as
        // prepare has buffered enough.
        player?.let { player->
            val mediaItem = MediaItem.Builder().setUri(videoSourceUrl).build()

            player.setMediaItem(mediaItem)
        }
        player?.playWhenReady = true
        player?.prepare()
    }

    private fun detachPlayerView(videoView: PlayerView?) {
        val vParent: ViewParent= videoView?.parent ?: return
        val group=vParent as? ViewGroup ?: return
        val vIndex = group.indexOfChild(videoView)
        if (vIndex >= DEFAULT_ZERO) {
            group.removeViewAt(vIndex)
            playerAttached=false
            currentItemView?.setOnClickListener(null)
        }
    }


    init {
        this.appContext = context.applicationContext
        // Screen size is read once here and used as the bounds in getVisibleSurfaceHeight.
        val display: Display = (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        display.getSize(point)
        screenWidth = point.x
        screenHeight = point.y
        playerView = PlayerView(context)
        // ZOOM fills the view and crops to keep the aspect ratio. The built-in controller is off
        // because each row supplies its own controls layout.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        val cache = DownloadCache.getInstance(context.applicationContext).simpleCache

        val defaultDataSourceFactory =
            DefaultHttpDataSource.Factory()
        // Playback reads through the shared DownloadCache and falls back to HTTP on a miss. The
        // null write sink keeps the player from writing to the cache, which leaves storage to the
        // download service.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            .setCacheWriteDataSinkFactory(null)
        val playerBuilder = ExoPlayer.Builder(context.applicationContext)
        val defaultMediaSourceFactory =
            DefaultMediaSourceFactory(cacheDataSourceFactory, DefaultExtractorsFactory())


        player = playerBuilder.setMediaSourceFactory(defaultMediaSourceFactory).build()
        playerView?.useController=false
        playerView?.player=player

        // The handlers receive this view and are added once the player exists, since the player
        // listener is attached to it.
        addOnScrollListener(ScrollHandler(this, 0))
        addOnChildAttachStateChangeListener(ChildAttachHandler(this, 0))

        player?.addListener(PlayerListener(this))

    }
}
