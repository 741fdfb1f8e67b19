/*
 * Callable whose mode picks one of two home-screen events. Mode 0 logs an analytics event, then
 * opens the purchase screen when the network is up or shows an offline dialog when it is not. Any
 * other mode reads its argument as a discount timer state and updates the top card;
 * ObserveDiscountTimerCoroutine uses mode 1 for each timer value.
 */
package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.discount.timer.DiscountTimerState
import app.discount.timer.TimerFinished
import app.discount.timer.TimerRunning
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mirator.galnorio.R
import kotlinx.coroutines.launch
import navigation.GoToPurchaseAction
import app.analytics.NamedBundle
import app.dispatch.AnalyticsEvents
import app.ads2.AppUtils

class HomeEventHandler(
    val fragment: EditorHomeFragment,
    val mode: Int,
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        when (mode) {
            0 -> {
                AnalyticsEvents.logEvent("opened", 12, fragment.analytics)
                val context = fragment.requireContext()
                // When online the parent fragment navigates to purchase, tagged
                // "HomeTryPremium"; otherwise the offline dialog is shown.
                if (AppUtils.isNetworkAvailable(context)) {
                    // Navigation goes through the parent fragment's NavController, and
                    // requireParentFragment throws if this fragment is not nested.
                    val parent = fragment.requireParentFragment()
                    NavHostFragment.findNavController(parent).navigate(GoToPurchaseAction("HomeTryPremium"))
                } else MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(R.string.no_internet_connection)
                    .setPositiveButton(R.string.close, null).create().show()
                return
            }

            else -> {
                // The cast is unchecked, so a value that is not a DiscountTimerState throws
                // ClassCastException.
                val state = o as DiscountTimerState
                // A finished timer hides the card, while a state that is neither finished nor
                // running leaves it untouched.
                if (state == TimerFinished) {
                    fragment.binding?.topCard?.visibility = View.GONE
                } else {
                    if (state is TimerRunning) {
                        val remaining = if (state is TimerRunning) {
                            // For example, 125999 ms left gives 125 whole seconds, shown as 02:05;
                            // integer division drops the partial second.
                            val totalSeconds = state.millisUntilFinished / 1000
                            Pair(totalSeconds / 60, totalSeconds % 60)
                        } else {
                            Pair(0L, 0L)
                        }
                        val minutes = remaining.first
                        val seconds = remaining.second
                        fragment.binding?.cardTitle?.text = "Best deal ends in " + "%02d".format(
                            minutes
                        ) + ":" + "%02d".format(seconds)
                        // The card is revealed only on a running tick, and only if showDiscount
                        // still allows it.
                        fragment.lifecycleScope.launch {
                            fragment.discountViewVisibilityCoroutine()
                        }
                    }
                }
                return
            }

        }
    }
}
