/*
 * Shows a frameless, non-cancelable dialog that offers the yearly subscription and starts its
 * purchase. onCreateView inflates the binding and sets up the window. onViewCreated then asks
 * DiscountViewModel to load the yearly product, builds a PurchaseHandler, wires the buttons and
 * feeds the timer, subscription and UI state into the binding. A subscribe tap leads to a purchase
 * only once the subscription state is Loaded. The injected fields must be set before
 * onViewCreated, because PurchaseHandler is built from them.
 */
package app.discount

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.BillingRepository
import app.billing.callback.PurchaseCallback
import com.mirator.galnorio.R
import app.ui.binding2.BaseBinding as DiscountDialogBinding
import app.discount.timer.Loaded
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.purchase.PurchaseHandler
import app.purchase.RestartApplication
import app.purchases.SubscriptionStore
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import app.dialog.BaseDialogFragment

class DiscountDialogFragment : BaseDialogFragment(3) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check and
     * does nothing once the view is gone.
     */
    var binding: DiscountDialogBinding? = null

    @Inject
    lateinit var client: BillingRepository

    @Inject
    lateinit var preferences: SubscriptionStore

    @Inject
    lateinit var analytics: PurchaseCallback

    @Inject
    lateinit var restartApplication: RestartApplication

    @Inject
    lateinit var singularAnalytics: PurchaseEventTracker

    @Inject
    lateinit var gameAnalytic: InAppPurchaseLogger

    /**
     * Null until onViewCreated, so a purchase call made before then is skipped.
     */
    private var presenter: PurchaseHandler? = null
    private val viewModel by viewModels<DiscountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DiscountDialogBinding.inflate(inflater, container, false)
        binding?.run {
            root?.run {
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Dropping the title and making the window background transparent leaves only the
                // inflated layout visible.
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                setStyle(STYLE_NO_FRAME, R.style.Theme_PhotoEditor)

                // Back presses and outside taps don't close the dialog; only the close button and
                // the banner call dismiss.
                isCancelable = false
                return this
            }
        }
        // Reached only when the binding or its root is null.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every new view, so recreating the view queries the product again.
        viewModel.loadYearlySku()
        presenter = PurchaseHandler(
            requireActivity(),
            client,
            preferences,
            analytics,
            restartApplication,
            singularAnalytics,
            gameAnalytic,
        )

        binding?.closeButton?.setOnClickListener { dismiss() }
        binding?.subscribeButton?.setOnClickListener { resetPurchaseHelper() }
        binding?.wellBackPopUpBanner?.setOnClickListener { dismiss() }
        viewModel.timerState.observe(viewLifecycleOwner) { binding?.timerState = it }
        viewModel.subscriptionState.observe(viewLifecycleOwner) {
            binding?.subscriptionState = it
        }
        // This uses the view's scope, so collection stops when the view is destroyed and starts
        // again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { binding?.uiState = it }
        }
    }

    fun resetPurchaseHelper() {
        // Returns without purchasing while the state is Loading, Error or not yet set.
        val yearly = (viewModel.subscriptionState.value as? Loaded)?.yearlySkuDetails ?: return
        // Uses the fragment's scope rather than the view's, so the purchase keeps running after
        // the view is destroyed, until the fragment itself is destroyed.
        lifecycleScope.launch { presenter?.acknowledgePurchase(yearly, "DiscountDialog", true) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
