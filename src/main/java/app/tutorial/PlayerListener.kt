/*
 * Keeps a VideoRecyclerView's views in step with player events. Buffering shows its progress bar,
 * and ready hides it. The first ready event moves the shared playerView into mediaContainer. An
 * ended event rewinds the current item. An error reveals controlsLayout. Seven of the callbacks
 * are empty, and the playerAttached flag on the recycler view is the only state this class
 * changes.
 */
package app.tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.util.Log
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

class PlayerListener(val recyclerView: VideoRecyclerView) :
    Player.Listener {

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // 2: buffering, 3: ready, 4: ended
        when (playbackState) {
            2 -> {
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Buffering video.")
                recyclerView.progressBar?.visibility = View.VISIBLE
                recyclerView.controlsLayout?.visibility = View.GONE
            }
            4 -> {
                Log.d("VideoPlayerRecyclerView", "onPlayerStateChanged: Video ended.")
                // Seeking the current item to position 0 takes the player out of the ended state,
                // so with playWhenReady still set the video starts over.
                recyclerView.player?.let { it.seekTo(it.currentMediaItemIndex, 0L) }
            }
            3 -> {
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Ready to play.")
                recyclerView.progressBar?.visibility = View.GONE
                recyclerView.controlsLayout?.visibility = View.GONE
                // READY comes again after every rebuffer or rewind. Without this flag, addView
                // would get a view that already has a parent, and Android throws
                // IllegalStateException.
                if (!recyclerView.playerAttached) {
                    recyclerView.mediaContainer?.addView(recyclerView.playerView)
                    recyclerView.playerAttached = true
                    recyclerView.playerView?.requestFocus()
                    recyclerView.playerView?.visibility = View.VISIBLE
                    recyclerView.playerView?.alpha = 1F
                }
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    /**
     * On failure the spinner is hidden and controlsLayout is shown again.
     */
    override fun onPlayerError(error: PlaybackException) {
        recyclerView.progressBar?.visibility = View.GONE
        recyclerView.controlsLayout?.visibility = View.VISIBLE
    }
}
