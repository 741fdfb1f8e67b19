/*
 * Builds the navigation action from home to the purchase screen, passing the origin string as its
 * argument.
 */
package ai.prinolix.editor.home

import android.os.Bundle
import androidx.navigation.NavDirections

class HomeNavGraphDirections private constructor() {
  private data class HomeToPurchase(
    public val origin: String
  ) : NavDirections {
    override val actionId: Int = R.id.home_to_purchase

    /**
     * A new Bundle is built on each read, carrying origin under the key "origin".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }
  }

  companion object {
    public fun homeToPurchase(origin: String): NavDirections = HomeToPurchase(origin)
  }
}
