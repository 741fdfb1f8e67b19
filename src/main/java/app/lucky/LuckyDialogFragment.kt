/*
 * Shows a non-cancelable dialog with a styled trial message, and lets the user either close it or
 * start a purchase through TrialInfoViewModel. Once the view exists, the injected billing, store,
 * analytics and restart dependencies are bundled into a PurchaseHandler, and every value the view
 * model's state emits is passed to that handler. Events from the view model either close the
 * dialog or replace the title text. The two click targets use DialogClickListener, which reaches
 * back into onDismiss and viewModel, so both must stay internal. The binding is usable only
 * between onCreateView and onDestroyView.
 */
package app.lucky

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import app.billing.BillingRepository
import app.billing.callback.PurchaseCallback
import app.dialog.BaseDialogFragment
import app.purchase.PurchaseHandler
import app.purchase.RestartApplication
import app.purchases.SubscriptionStore
import app.ui.binding2.ButtonCardBinding
import com.mirator.galnorio.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import trial.TrialInfoViewModel
import app.purchase2.ErrorState as DismissState
import app.purchase2.LoadingState as IdleState
import app.purchase2.LoadedState

/**
 * onDismiss is optional. It receives true only when the user closes the dialog through the icon.
 */
class LuckyDialogFragment(
    internal val onDismiss: ((Boolean) -> Unit)? = null
) : BaseDialogFragment(5) {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes it runs
     * inside that window.
     */
    private var binding: ButtonCardBinding? = null
    
    @Inject
    internal lateinit var client: BillingRepository

    @Inject
    internal lateinit var preferences: SubscriptionStore

    @Inject
    internal lateinit var analytics: PurchaseCallback

    @Inject
    internal lateinit var restartApplication: RestartApplication

    @Inject
    internal lateinit var singularAnalytics: PurchaseEventTracker

    @Inject
    internal lateinit var gameAnalytic: InAppPurchaseLogger
    /**
     * Assigned in onViewCreated before the state observer is registered, because that observer
     * calls into it.
     */
    private lateinit var purchaseHandler: PurchaseHandler

    /**
     * Scoped to this fragment via viewModels(), so it outlives a recreated view and survives
     * configuration changes.
     */
    internal val viewModel: TrialInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonCardBinding.inflate(inflater, container, false).also {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setStyle(STYLE_NO_FRAME, R.style.Theme_PhotoEditor)
            // Back presses and outside touches do not close the dialog. It closes only through the
            // icon listener or a DismissState event.
            isCancelable = false
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view model's scope on the IO dispatcher, so the price fetch is not cancelled
        // when only the view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchPrices()
        }

        purchaseHandler = PurchaseHandler(
            this.requireActivity(), client, preferences, analytics, restartApplication, singularAnalytics, gameAnalytic
        )

        binding!!.icon.setOnClickListener(DialogClickListener(this, 0))

        binding!!.button.setOnClickListener(DialogClickListener(this, 1))

        // Uses the fragment's lifecycleScope rather than the view's, so an acknowledgement already
        // running continues if the view is torn down before the fragment.
        viewModel.state.observe(viewLifecycleOwner) { offer ->
            lifecycleScope.launch { purchaseHandler.acknowledgePurchase(offer, "LuckyFragment", false) }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                DismissState -> {
                    dismiss() // Close dialog
                }
                // Nothing on screen changes for this event.
                IdleState -> {
                }
                is LoadedState -> {
                    // The event's params are spread as format arguments. For example, params [a,
                    // b] fill %1$s and %2$s of the string resource.
                    event.explanationText?.let { text ->
                        binding!!.titleText.text = context?.getString(text.stringResource, *text.params.toTypedArray())
                    }
                }
            }
        }

        val text =
            context?.getString(R.string.lucky_you_won_a_free_vip_trial)
        val spanText = SpannableString(text)
        // Fixed character range of the message that gets highlighted
        val startPosition = 17
        // The span end is exclusive, so characters 17 through 20 (four of them) get the color,
        // style and size spans. The localized string must therefore be at least 21 characters
        // long, or setSpan throws.
        val endPosition = startPosition + 4
        val sizingResId = R.dimen.lucky_free_text_size
        val size = resources.getDimensionPixelSize(sizingResId)
        val sizeSpan = AbsoluteSizeSpan(size)

        val contextForStyle = requireContext()
        val typeface = ResourcesCompat.getFont(contextForStyle, R.font.gilroy)
        // Only the font's style flags go into the StyleSpan; the Gilroy font family itself is not
        // applied to the text.
        val styleSpan = StyleSpan(typeface!!.style)
        // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the range take on these spans.
        spanText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_blue)),
            startPosition,
            endPosition,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spanText.setSpan(styleSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spanText.setSpan(sizeSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding!!.descriptionText.text = spanText
    }
}
