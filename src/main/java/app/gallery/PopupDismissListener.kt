/*
 * Clears the action button's selected state when the album popup closes, undoing the selection set
 * when it opened.
 */
package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.widget.PopupWindow

class PopupDismissListener(private val fragment: ExtendedGalleryFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.binding?.actionButton?.isSelected = false
    }
}
