/*
 * Shows the shared image in a zoomable full-screen dialog with a back button and an optional
 * banner ad. The image comes from contentUri of the activity-scoped EditorViewModel. The dialog
 * pops itself off the back stack when that view model emits an exportedUri event, such as the one
 * the share screen posts after saving a PDF.
 */
package ai.prinolix.editor.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dialog.BaseDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.AdsHelper
import androidx.navigation.fragment.findNavController
import com.mirator.galnorio.R
import dagger.hilt.android.AndroidEntryPoint
import remoteconfig.RemoteConfigManager
import javax.inject.Inject
import app.ads.AppState
import app.dialog.EditorViewModel
import ui.binding.ShareImagePreviewBinding
import app.flow.observer.EventObserver
import app.ads2.AppUtils

@AndroidEntryPoint
class ShareImagePreviewFragment : BaseDialog(4) {
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so later callbacks reach it only
     * through safe calls.
     */
    internal var binding: ShareImagePreviewBinding? = null
    private val viewModel by activityViewModels<EditorViewModel>()

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    /**
     * The style is applied before super.onCreate so the dialog is built full-screen without an
     * action bar.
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
        binding = ShareImagePreviewBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            b.backButton.setOnClickListener { findNavController().popBackStack() }
            // Starts halfway between the zoom limits; for example, a minimum of 1 and a maximum of
            // 3 give a starting scale of 2.
            with(b.photoView) { scale = (maximumScale + minimumScale) / 2 }

            // Same banner rule as the share screen, but with the preview flags, size and id; the
            // container is hidden whenever any check fails.
            activity?.let { activity ->
                val container = binding!!.bannerAd
                if (AppUtils.canShowAds(activity)) {
                    val adConfig = AppState.adConfig
                    if (!adConfig.adsDisabled) {
                        val showAdMob = adConfig.previewBannerAdMob
                        if (showAdMob || adConfig.previewBannerAdManager) {
                            AdsHelper.loadBanner(
                                activity,
                                container,
                                showAdMob,
                                adConfig.previewBannerAdManager,
                                AppUtils.toAdSize(adConfig.previewBannerSize),
                                AppState.adConfig.previewBannerId,
                                {}
                            )
                        } else container.visibility = View.GONE
                    } else container.visibility = View.GONE
                } else container.visibility = View.GONE
            }
        }

        viewModel.apply {
            contentUri.observe(viewLifecycleOwner) {
                binding?.photoView?.setImageURI(it)
            }

            // Any export result closes the preview and returns to the previous destination.
            exportedUri.observe(viewLifecycleOwner, EventObserver {
                findNavController().popBackStack()
            })
        }
    }
}
