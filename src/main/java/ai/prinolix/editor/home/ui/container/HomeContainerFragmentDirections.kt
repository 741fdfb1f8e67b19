/*
 * Navigation actions out of the home container: a plain action to the gallery, and a purchase
 * action that passes the origin string to the shared graph's action.
 */
package ai.prinolix.editor.home.ui.container

import ai.prinolix.editor.home.HomeNavGraphDirections
import ai.prinolix.editor.home.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HomeContainerFragmentDirections private constructor() {
  companion object {
    fun homeToGallery(): NavDirections = ActionOnlyNavDirections(R.id.home_to_gallery)

    /**
     * @param origin Origin of purchase screen
     */
    fun homeToPurchase(origin: String): NavDirections =
        HomeNavGraphDirections.homeToPurchase(origin)
  }
}
