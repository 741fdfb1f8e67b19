/*
 * Data-binding adapter that fills a RecyclerView with media through an ExtendedMediaAdapter and
 * reports when the submitted list has been applied. It does nothing unless the items and the
 * selection listener are both bound and the extended attribute is set; with requireAll false, any
 * unbound attribute arrives as null.
 */
package ai.prinolix.editor.home.ui.gallery.bindings

import ai.prinolix.editor.home.ui.gallery.adapter.ExtendedMediaAdapter
import ai.prinolix.editor.home.ui.gallery.listeners.DataInflationListener
import ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener
import ai.prinolix.editor.home.ui.gallery.model.Media
import android.util.Log
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter(
    value = ["mediaItems", "onMediaItemSelected", "extended", "inflationCompletionListener"],
    requireAll = false
)
fun setRecyclerViewMediaItems(
    recyclerView: RecyclerView,
    media: List<Media>?,
    listener: MediaItemSelectedListener?,
    extended: Boolean?,
    inflationCompletionListener: DataInflationListener?,
) {
    if (media == null) { return }
    if (listener == null) { return }

    when {
        (extended != null) -> {
            Log.d("Binding", "setRecyclerViewMediaItems()")
            // An adapter already on the view is reused, so the selection listener is only taken
            // from the binding that first creates the adapter.
            val adapter = recyclerView.adapter as? ExtendedMediaAdapter ?: ExtendedMediaAdapter(listener).also {
                recyclerView.adapter = it
            }

            recyclerView.visibility = View.VISIBLE
            // The commit callback notifies the inflation listener only if one was bound.
            adapter.submitList(media) {
                Log.d("Binding", "commitCallback()")
                inflationCompletionListener?.onInflationCompleted()
            }
        }
    }
}
