package app.tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.net.Uri
import android.view.View
import ub.q0_2

class VideoClickListener(
    private val recyclerView: VideoRecyclerView,
    private val position: Int
) : View.OnClickListener {

    /**
     * The player is attached to the view before the clicked item's video is loaded. A null
     * videoUrl leaves the Uri null.
     */
    override fun onClick(view: View?) {
        recyclerView.apply {
            playerView?.player = player
            val url = tutorialObjects[position].videoUrl
            player?.l(
                q0_2().apply {
                    e = url?.let { Uri.parse(it) }
                }.a()
            )
            player?.L(true)
            player?.G()
        }
    }
}
