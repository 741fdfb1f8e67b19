/*
 * Navigation directions for feature_to_premium. Each read of arguments builds a fresh Bundle that
 * holds origin under the key "origin".
 */
package app.dispatch2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

data class FeatureToPremiumAction(
    val origin: String
) : NavDirections {
    override val actionId = R.id.feature_to_premium

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("origin", this.origin)
            return result
        }

    override fun toString(): String = "FeatureToPremium(origin=" + origin + ")"
}
