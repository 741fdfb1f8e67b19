/*
 * Shows the edited image in a full-screen dialog and sends it on to other apps, to a PDF document,
 * or to the store, policy and premium screens. State lives in two activity-scoped view models.
 * shareViewModel supplies the content URI, the option list and one-shot navigation events, which
 * onViewCreated observes and turns into navigation or intents. editorViewModel feeds in the picked
 * URI and the loading overlay. Launching shareToApp, the generic share launcher or the share
 * source dialog first sets AppState.interstitialShowing to true, and onResume clears it half a
 * second later.
 */
package ai.prinolix.editor.share

import app.billing.callback.PurchaseCallback
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.dialog.BaseDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.AdsHelper
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AppEvent
import com.mirator.galnorio.R
import app.cipher.ExternalLinks
import dagger.hilt.android.AndroidEntryPoint
import ai.prinolix.editor.share.listing.ShareOptionAdapter
import remoteconfig.RemoteConfigManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feedback.FeedbackState
import app.contract.ShareIntentContract
import app.ads.AppState
import app.parcel.EditorEvent
import app.dialog.EditorViewModel
import app.dialog.FragmentAnimatorListener
import app.dialog.ShareFragmentArgs
import app.dialog.ShareFragmentClickListener
import app.dialog.ShareFragmentDirections
import ui.binding.ShareFragmentBinding
import app.flow.observer.Event
import app.flow.observer.EventObserver
import app.share.ShareItemDecoration
import ai.prinolix.editor.share.listing.ShareOptionItem
import ai.prinolix.editor.share.listing.ShareOptionSelectionListener as ShareOptionSelector
import ai.prinolix.editor.share.listing.ShareOption as ShareOptionType
import app.imageutils.ToastUtils
import app.ads2.AppUtils
import app.subscription.SubscriptionListener

@AndroidEntryPoint
class ShareFragment : BaseDialog(3), ShareOptionSelector {

    /**
     * Activity-scoped, so the instance outlives this dialog and is shared with any fragment of the
     * same activity that asks for EditorViewModel.
     */
    val shareViewModel by activityViewModels<EditorViewModel>()
    val editorViewModel by activityViewModels<FeedbackState>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so observer and click callbacks that
     * arrive after the view is gone hit the safe calls and do nothing.
     */
    private var binding: ShareFragmentBinding? = null
    private val args: ShareFragmentArgs by navArgs()
    private lateinit var adapter: ShareOptionAdapter

    @Inject
    lateinit var subscriptionListener: SubscriptionListener

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    @Inject
    lateinit var analytics: PurchaseCallback

    /**
     * Result of the generic share flow: the temporary file is deleted whatever the outcome, once
     * control returns to this fragment.
     */
    private val activityLauncher =
        registerForActivityResult(ShareIntentContract()) {
            shareViewModel.deleteTempFile()
        }

    /**
     * Save as PDF: the document the user creates gets the image as a PDF when the user is premium;
     * a free user gets the purchase screen (origin "PDF"). No document chosen does nothing.
     */
    val pdfLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
            if (uri != null) {
                if (subscriptionListener.isPremium()) {
                    // Runs in the view model's scope on the IO dispatcher, so the write outlives
                    // this dialog; postValue is needed because the result is published off the
                    // main thread.
                    shareViewModel.viewModelScope.launch(Dispatchers.IO) {
                        shareViewModel.exportedUri.postValue(Event(shareViewModel.editingSession.saveToUri(uri)))
                    }
                } else {
                    shareViewModel.purchaseEvent.postValue(Event("PDF"))
                }
                // Logged in both branches, with the premium flag as read at this moment.
                analytics.onResult(AppEvent.SaveBsPDF(subscriptionListener.isPremium()))
            }
        }

    /**
     * The style has to be in place before the dialog is created, hence before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.Theme_PhotoEditor_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareFragmentBinding.inflate(inflater).apply {
            dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
            vm = shareViewModel
            lifecycleOwner = viewLifecycleOwner

            // The ad container is hidden unless every check passes: the device can show ads, ads
            // are not disabled in AppState.adConfig, and at least one of the AdMob or Ad Manager
            // share flags is on. For example, both flags false hides it even with ads enabled.
            activity?.let { activity ->
                val container = bannerAd
                if (AppUtils.canShowAds(activity)) {
                    val adConfig = AppState.adConfig
                    if (!adConfig.adsDisabled) {
                        val showAdMob = adConfig.shareBannerAdMob
                        if (showAdMob || adConfig.shareBannerAdManager) {
                            // Both network flags are passed through, so loadBanner learns which of
                            // the two are enabled; the completion callback does nothing.
                            AdsHelper.loadBanner(
                                activity,
                                container,
                                showAdMob,
                                adConfig.shareBannerAdManager,
                                AppUtils.toAdSize(adConfig.shareBannerSize),
                                AppState.adConfig.shareBannerId,
                                {}
                            )
                        } else container.visibility = View.GONE
                    } else container.visibility = View.GONE
                } else container.visibility = View.GONE
            }
        }
        // Non-null here because binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Share data is reloaded off the main thread on every resume, including a return from
        // another app.
        with(shareViewModel) {
            viewModelScope.launch(Dispatchers.IO) { loadShareData() }
        }
        // Clears the flag that was set before leaving for another app or dialog, 500 ms after
        // resuming rather than at once.
        Handler(Looper.getMainLooper()).postDelayed({
            AppState.interstitialShowing = false
        }, 500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment passes itself as the selector, so taps in the list come back through
        // onSelected.
        adapter = ShareOptionAdapter(this)
        binding?.options?.addItemDecoration(ShareItemDecoration())
        binding?.options?.adapter = adapter

        // Each URI emitted by editorViewModel is copied into shareViewModel for later use.
        editorViewModel.getUri.observe(viewLifecycleOwner, EventObserver {
            shareViewModel.sharedUri = it
        })

        // Loading overlay: visible while true, GONE otherwise.
        editorViewModel.isLoading.observe(viewLifecycleOwner, EventObserver {
            binding?.include?.root?.visibility = if (it) View.VISIBLE else View.GONE
        })

        shareViewModel.contentUri.observe(viewLifecycleOwner) {
            binding?.preview?.setImageURI(it)
        }
        shareViewModel.shareOptions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        with(shareViewModel) {
            // Only the share source dialog id is acted on; any other destination id is ignored.
            destinationAfterInternet.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    R.id.shareSourceDialog -> {
                        AppState.interstitialShowing = true
                        findNavController().navigate(ShareFragmentDirections.toShareSourceDialog())
                    }
                }
            })

            destinationAfterStorage.observe(viewLifecycleOwner, EventObserver {
                shareToApp(it)
            })

            openApp.observe(viewLifecycleOwner, EventObserver {
                // Generic goes through activityLauncher, so its temporary file is deleted on
                // return; every other option builds a targeted intent in shareToApp.
                when (it) {
                    ShareOptionType.Generic -> {
                        AppState.interstitialShowing = true
                        activityLauncher.launch(contentUri.value)
                    }
                    else -> shareToApp(it)
                }
            })

            destinationToStore.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(ShareFragmentDirections.showStore())
            })

            destinationToPolicy.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(ShareFragmentDirections.toPrivacyPolicy())
            })

            // The close button leaves the share screen; the promo opens premium with its origin.
            closeEvent.observe(viewLifecycleOwner, EventObserver {
                dismiss()
            })
            purchaseEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(R.id.feature_to_premium, bundleOf("origin" to it))
            })
        }

        binding?.include?.animation?.addAnimatorListener(
            FragmentAnimatorListener(this, 0)
        )

        // Five options in display order: Generic, Instagram, Facebook, WhatsApp, Snapchat, each
        // paired with its icon.
        with(shareViewModel) {
            icons.value = listOf(
                ShareOptionItem(ShareOptionType.Generic, R.drawable.ic_generic_share),
                ShareOptionItem(ShareOptionType.Instagram, R.drawable.ic_insta_round),
                ShareOptionItem(ShareOptionType.Facebook, R.drawable.ic_fb),
                ShareOptionItem(ShareOptionType.WhatsApp, R.drawable.ic_whatsapp),
                ShareOptionItem(ShareOptionType.Snapchat, R.drawable.ic_snapchat)
            )
        }
        // Tells the editor the share screen opened, then hands the navigation argument's URI to
        // shareViewModel as the source.
        editorViewModel.shouldDismiss.value = Event(EditorEvent.SHARE_OPENED)
        shareViewModel.sourceUri.value = args.contentUri

        // One listener class serves every button, told apart by index: 0 for the toolbar, 1 to 3
        // for the option views, 6 for Save as PDF.
        binding?.toolbar?.setNavigationOnClickListener(ShareFragmentClickListener(this, 0))

        binding?.optionOne?.setOnClickListener(ShareFragmentClickListener(this, 1))
        binding?.optionTwo?.setOnClickListener(ShareFragmentClickListener(this, 2))
        binding?.optionThree?.setOnClickListener(ShareFragmentClickListener(this, 3))
        // Save as PDF carries the premium mark for free users.
        binding?.saveAsPdf?.apply {
            label = R.string.save_as_pdf
            isPremium = subscriptionListener.isPremium()
            saveCard.setOnClickListener(ShareFragmentClickListener(this@ShareFragment, 6))
        }

        // The promo is only offered to users without a subscription
        if (!subscriptionListener.isSubscribed()) {
            // Remote config picks the tap target. False makes the whole promo card clickable
            // (index 4), and true limits it to the promo button (index 5). In both cases the card
            // is then made visible.
            if (!remoteConfig.config.getBoolean("variant_b_toggle")) {
                binding?.promo?.root?.setOnClickListener(ShareFragmentClickListener(this, 4))
            } else {
                binding?.promo?.promoButton?.setOnClickListener(ShareFragmentClickListener(this, 5))
            }
            binding?.promo?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * List taps go straight to shareToApp.
     */
    override fun onSelected(optionType: ShareOptionType) = shareToApp(optionType)

    /**
     * Builds one ACTION_SEND intent carrying the image stream, read permission and the share
     * message followed on a new line by the share link. Instagram, Facebook and WhatsApp are
     * restricted by package, Snapchat names an exact activity, and any other option leaves the
     * target to the system.
     */
    fun shareToApp(optionType: ShareOptionType) {
        AppState.interstitialShowing = true
        val intent = Intent(Intent.ACTION_SEND)
        when (optionType) {
            ShareOptionType.Instagram -> intent.setPackage("com.instagram.android")
            ShareOptionType.Facebook -> intent.setPackage("com.facebook.katana")
            ShareOptionType.WhatsApp -> intent.setPackage("com.whatsapp")
            ShareOptionType.Snapchat -> intent.component = ComponentName(
                "com.snapchat.android",
                "com.snapchat.android.LandingPageActivity"
            )
            else -> {}
        }

        intent.putExtra(Intent.EXTRA_STREAM, shareViewModel.contentUri.value)
        // Grants the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "${getString(R.string.share_message)}\n${ExternalLinks.shareLink.value}"
        )
        intent.type = "image/*"
        // If the target app is absent, for example WhatsApp is not installed, startActivity throws
        // ActivityNotFoundException and a toast is shown instead. The toast is skipped if the
        // fragment is no longer attached.
        try {
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context?.applicationContext?.let {
                ToastUtils.showToast(it, "Supporting application not found.")
            }
        }
        // Recorded as opened, with the option's string form, even when the launch above failed.
        analytics.onResult(AppEvent.SaveBsShare("Opened", optionType.toString()))
    }
}
