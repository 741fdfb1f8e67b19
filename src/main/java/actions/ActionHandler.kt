package actions

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import app.gallery.GalleryClickListener

/**
 * Runnable a binding runs for its close button. Kind 1 is the gallery: it closes the album pop-up
 * if one is open, else leaves the gallery.
 */
class ActionHandler(
    private val fragment: ExtendedGalleryFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        GalleryClickListener(fragment, 3).onClick(null)
    }
}
