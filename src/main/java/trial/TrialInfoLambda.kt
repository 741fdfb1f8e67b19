/*
 * Adapts fragment callbacks to a single-argument function, choosing the behaviour by the fixed
 * consumer code. Back presses and error states both end in postUnitEvent, while a product argument
 * starts acknowledgePurchase in the fragment's coroutine scope.
 */
package trial

import ai.prinolix.photoeditor.ui.trial.TrialInfoFragment
import app.purchase2.ErrorState
import billing.SkuDetailsWrapper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// consumer selects the callback: 0 back press, 1 product to purchase, anything else a trial state update
class TrialInfoLambda(private val fragment: TrialInfoFragment, private val consumer: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (consumer) {
            0 -> {
                TrialInfoFragment.postUnitEvent(fragment)
            }
            1 -> {
                // The cast throws ClassCastException for any argument that is not a
                // SkuDetailsWrapper.
                val skuDetails = p1 as SkuDetailsWrapper
                // The coroutine is tied to the fragment's lifecycle, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.purchaseHandler.acknowledgePurchase(
                        skuDetails,
                        fragment.activityViewModel.value.origin,
                        false
                    )
                }
            }
            else -> {
                // Only ErrorState reacts here, and LoadingState, LoadedState or null are ignored.
                if (p1 is ErrorState) {
                    TrialInfoFragment.postUnitEvent(fragment)
                }
            }
        }
    }


}
