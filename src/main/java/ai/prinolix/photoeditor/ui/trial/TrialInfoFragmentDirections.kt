/*
 * Builds the navigation action from the trial info screen to the premium screen, carrying origin
 * under the key "origin". Callers obtain it only through the companion factory.
 */
package ai.prinolix.photoeditor.ui.trial

import ai.prinolix.photoeditor.R
import android.os.Bundle
import androidx.navigation.NavDirections

class TrialInfoFragmentDirections private constructor() {
    private data class ActionTrialFragmentToPremiumFragment(
        val origin: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_trialFragment_to_premiumFragment

        /**
         * This getter runs on every access, so each read returns a new Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("origin", this.origin)
                return result
            }
    }

    companion object {
        fun actionTrialFragmentToPremiumFragment(origin: String): NavDirections =
                ActionTrialFragmentToPremiumFragment(origin)
    }
}
