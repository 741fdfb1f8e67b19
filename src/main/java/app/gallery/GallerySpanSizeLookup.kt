/*
 * Gives header rows 3 grid spans and every other row 1, based on the view type from the fragment's
 * adapter.
 */
package app.gallery

import adapters.GalleryViewType
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import androidx.recyclerview.widget.GridLayoutManager

class GallerySpanSizeLookup(private val fragment: ExtendedGalleryFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val viewType = fragment.adapter!!.getItemViewType(position)
        val type = GalleryViewType.values().firstOrNull { it.value == viewType }
        return when (type) {
            // A view type that matches no GalleryViewType value gets a single span rather than
            // failing.
            null, GalleryViewType.DemoImagesSection, GalleryViewType.MediaSection -> 1
            GalleryViewType.HeaderSection -> 3
        }
    }
}
