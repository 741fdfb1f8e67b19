/*
 * Starts one row's video on click: attaches the recycler view's shared player to its player view,
 * loads that row's media URL and plays it.
 */
package app.tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.MediaItem

class VideoClickListener(
    private val recyclerView: VideoRecyclerView,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        recyclerView.apply {
            playerView?.player = player
            // The position is fixed at construction, so it must still index mediaObjects when
            // clicked.
            val url = mediaObjects[position].mediaUrl
            player?.setMediaItem(
                MediaItem.Builder().apply {
                    setUri(url.let { Uri.parse(it) })
                }.build()
            )
            player?.setPlayWhenReady(true)
            player?.prepare()
        }
    }
}
