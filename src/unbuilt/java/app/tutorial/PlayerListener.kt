package app.tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.util.Log
import android.view.View
import ub.o2_2
import ub.p_2
import ub.q2_2
import ub.u1_2
import ub.y1_2

/**
 * Player states are mirrored onto the views of recyclerView. Callbacks with empty bodies change
 * nothing.
 */
class PlayerListener(val recyclerView: VideoRecyclerView) :
    y1_2 {

    override fun s(
        timeline: o2_2,
        reason: Int
    ) {
    }

    override fun onPositionDiscontinuity() {}

    override fun w() {}

    override fun p(tracks: q2_2) {}

    override fun r(playbackParameters: u1_2) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    /**
     * States other than 2, 3 and 4 leave the views unchanged.
     */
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
                recyclerView.player?.let { it.g(it.t(), 0L, false) }
            }
            3 -> {
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Ready to play.")
                recyclerView.progressBar?.visibility = View.GONE
                recyclerView.controlsLayout?.visibility = View.GONE
                // The flag stops playerView from being added to mediaContainer again on later
                // ready events. addView throws if the view already has a parent.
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
     * On error the spinner is hidden and the controls are shown, unlike buffering and ready, which
     * both hide them.
     */
    override fun E(error: p_2) {
        recyclerView.progressBar?.visibility = View.GONE
        recyclerView.controlsLayout?.visibility = View.VISIBLE
    }
}
