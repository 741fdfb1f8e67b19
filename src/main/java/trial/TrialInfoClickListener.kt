/*
 * Dispatches a click on the trial screen by the fixed consumer code: it either calls purchase on
 * the fragment's trial view model or navigates to the premium screen.
 */
package trial

import ai.prinolix.photoeditor.ui.trial.TrialInfoFragment
import android.view.View
import androidx.navigation.fragment.findNavController

// consumer selects the handled button: 0 starts the purchase, anything else opens the premium screen
class TrialInfoClickListener(
    private val fragment: TrialInfoFragment,
    private val consumer: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (consumer) {
            0 -> {
                fragment.trialViewModel.purchase()
            }
            else -> {
                // The origin is read from the activity view model at click time, so the premium
                // screen receives the current value.
                val trialToPremiumAction =
                    TrialToPremiumAction(fragment.activityViewModel.value.origin)
                fragment.findNavController().navigate(trialToPremiumAction)
            }
        }
    }
}
