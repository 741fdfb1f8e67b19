package app.tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.util.Log
import androidx.recyclerview.widget.RecyclerView

/**
 * Behaviour depends on kind. With 0, target is used as a VideoRecyclerView; any other kind does
 * nothing. A target of the wrong type throws ClassCastException on the first callback.
 */
class ScrollHandler(val target: Any, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("VideoPlayerRecyclerView", "onScrollStateChanged: called.")
                    // This runs only once scrolling has settled. playVideo gets true only when the
                    // list cannot scroll further down.
                    if (!rv.canScrollVertically(1)) {
                        (target as VideoRecyclerView).playVideo(true)
                    } else {
                        (target as VideoRecyclerView).playVideo(false)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            else -> {}
        }
    }
}
