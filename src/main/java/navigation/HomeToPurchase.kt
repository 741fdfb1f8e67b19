/*
 * Navigation direction to the purchase screen that puts origin under the "origin" key of a new
 * Bundle on every read.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

data class HomeToPurchase(
    val origin: String,
) : NavDirections {
    override val actionId: Int = R.id.home_to_purchase

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("origin", this.origin)
            return result
        }
}
