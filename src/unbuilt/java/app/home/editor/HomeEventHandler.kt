package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.view.View
import discount.DiscountTimerState
import discount.TimerFinished
import discount.TimerRunning
import kotlinx.coroutines.launch
import navigation.GoToPurchaseAction
import app.analytics.NamedBundle
import app.imageutils.x_2
import yp.c0_2

/**
 * Mode 0 handles the premium button and ignores its argument; any other mode expects a
 * DiscountTimerState.
 */
class HomeEventHandler(
    val fragment: EditorHomeFragment,
    val mode: Int,
) : (Any) -> Any? {
    override fun invoke(o: Any): Any? {
        when (mode) {
            0 -> {
                fragment.analytics.logEvent(NamedBundle("opened", 12))
                val context = fragment.requireContext()
                // When c_2.l is true the parent fragment navigates to purchase, tagged
                // "HomeTryPremium"; otherwise the x_2 dialog is shown.
                if (com.bumptech.glide.c_2.l(context)) {
                    val parent = fragment.requireParentFragment()
                    c0_2.f(parent, GoToPurchaseAction("HomeTryPremium"))
                } else x_2.i(fragment.requireContext(), ParentFragmentProvider(fragment, 0)).show()
                return Unit
            }

            else -> {
                val state = o as DiscountTimerState
                if (state == TimerFinished) {
                    // A finished timer hides the top card.
                    fragment.binding?.topCard?.visibility = View.GONE
                } else {
                    if (state is TimerRunning) {
                        val remaining = if (state is TimerRunning) {
                            // Integer division drops partial seconds: 125999 ms gives 125 s, shown
                            // "02:05". Minutes are not capped, so 3700 s shows "61:40".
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
                        // Each running tick launches the visibility check again.
                        c0_2.b(fragment).launch {
                            fragment.discountViewVisibilityCoroutine()
                        }
                    }
                }
                return Unit
            }

        }
    }
}
