/*
 * Navigation from the extended gallery to the purchase screen, which forwards the origin string to
 * the shared graph's action.
 */
package ai.prinolix.editor.home.ui.gallery

import ai.prinolix.editor.home.HomeNavGraphDirections
import androidx.navigation.NavDirections

class ExtendedGalleryFragmentDirections private constructor() {
    companion object {
        /**
         * @param origin Origin of purchase screen
         */
        fun homeToPurchase(origin: String): NavDirections =
            HomeNavGraphDirections.homeToPurchase(origin)
    }
}
