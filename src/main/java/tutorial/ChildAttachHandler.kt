package tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Kind 0 watches the rows of a VideoRecyclerView: when the row that holds the player scrolls out,
 * playback stops and the row is forgotten, so the next playVideo attaches the player anew.
 */
class ChildAttachHandler(private val recyclerView: VideoRecyclerView, private val kind: Int) :
    RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {}

    override fun onChildViewDetachedFromWindow(view: View) {
        if (kind == 0 && view == recyclerView.currentItemView) {
            recyclerView.player?.stop()
            recyclerView.playerView?.let { playerView ->
                (playerView.parent as? android.view.ViewGroup)?.removeView(playerView)
            }
            recyclerView.playerAttached = false
            recyclerView.playingPosition = -1
            recyclerView.currentItemView = null
        }
    }
}
