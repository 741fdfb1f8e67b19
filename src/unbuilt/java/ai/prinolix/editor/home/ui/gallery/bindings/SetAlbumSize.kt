/*
 * Data-binding adapter that shows an album's media count as text, or "0" when its mediaList is
 * null or empty.
 */
package ai.prinolix.editor.home.ui.gallery.bindings

import ai.prinolix.editor.home.ui.gallery.model.Album
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["setAlbumSize"])
fun AppCompatTextView.setAlbumSize(album: Album) {
    this.text = when (album.mediaList.isNullOrEmpty()) {
        false -> album.mediaList!!.size.toString()
        else -> "0"
    }
}
