package app.premium

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A banner shown on the purchase screen; inject places it in [root] and calls onTrialSelected when
 * the user picks its trial offer.
 */
interface PremiumBannerState {
    fun inject(root: View, fragment: Fragment, onTrialSelected: () -> Unit)
}
