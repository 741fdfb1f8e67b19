/*
 * Runs a four-page onboarding pager that users cannot swipe; pages advance only through each
 * step's callback. An ad slot at the bottom is handed to q1_2.r or hidden depending on AdManager
 * config. On the last page, advanceOrFinish asks the shared MainViewModel to show the premium
 * screen. It then saves that onboarding was shown and waits for a "purchaseFragment" result before
 * popping the onboarding off the back stack.
 */
package com.mirator.galnorio.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q1_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import adtools.AdUtils
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import com.mirator.galnorio.databinding.FragmentOnBoardingBinding
import app.main.MainViewModel
import onboarding.OnBoardingPageCallback
import onboardingmodel.OnBoardingStep
import prefs.savePreference
import app.flow.observer.Debouncer

@AndroidEntryPoint
class OnBoardingFragment : BaseFragment<FragmentOnBoardingBinding>() {

    /**
     * Assigned in initViews; advanceOrFinish reads its itemCount, so it must not run before
     * initViews.
     */
    private lateinit var adapter: OnBoardingAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingBinding =
        FragmentOnBoardingBinding::inflate

    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Gates the premium request launched from the last page.
     */
    private val clickDebouncer = Debouncer(1000L, 0)

    private val pageIndicator: () -> Unit = {
        advanceOrFinish()
    }

    override fun initViews() {
        // Keeps up to two pages on each side of the current one created by the pager.
        binding.viewPager.offscreenPageLimit = 2

        activity?.let { activity ->
            val container = binding.nativeAd
            val adEvent: () -> Unit = {}
            // The ad container is passed to q1_2.r only when ads may be shown, are not disabled,
            // and the native or banner option is on; otherwise it is hidden and adEvent runs.
            if (AdUtils.canShowAds(activity)) {
                val config = AdManager.config
                if (!config.adsDisabled) {
                    val nativeEnabled = config.onBoardingNativeEnabled
                    if (nativeEnabled || config.onBoardingBannerEnabled) {
                        q1_2.r(
                            activity,
                            nativeEnabled,
                            config.onBoardingBannerEnabled,
                            AdUtils.nativeUnitId(config.onBoardingNativeUnit),
                            AdUtils.bannerUnitId(AdManager.config.onBoardingBannerUnit),
                            container,
                            null,
                            adEvent
                        )
                    } else {
                        container.visibility = View.GONE
                        adEvent()
                    }
                } else {
                    container.visibility = View.GONE
                    adEvent()
                }
            } else {
                container.visibility = View.GONE
                adEvent()
            }
        }

        // Each step's callback calls advanceOrFinish; only the last step carries the extra
        // "Continue" label.
        val steps = listOf(
            OnBoardingStep(R.drawable.bg_remove, "Remove Objects", "Easily remove unwanted objects from your images", { advanceOrFinish() }),
            OnBoardingStep(R.drawable.bg_ai, "AI Remover", "Detect object to remove it from your image", { advanceOrFinish() }),
            OnBoardingStep(R.drawable.bg_clone, "Clone Yourself", "Clone yourself or other objects with our easy AI Cloning tool", { advanceOrFinish() }),
            OnBoardingStep(R.drawable.bg_text, "Remove Text", "Remove unnecessary text and captions from your photos", "Continue", { advanceOrFinish() })
        )
        adapter = OnBoardingAdapter(steps)
        binding.viewPager.adapter = (adapter)
        // Swiping is off, so the page index changes only through advanceOrFinish.
        binding.viewPager.isUserInputEnabled = false
        val onPageChangeListener = OnBoardingPageCallback()
        binding.viewPager.registerOnPageChangeCallback(onPageChangeListener)

        // ViewPager2's first child is its internal RecyclerView; disabling overscroll there
        // removes the edge glow.
        val child: View = binding.viewPager.getChildAt(0)
        (child as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun advanceOrFinish() {
        val currentItem = binding.viewPager.currentItem

        // With four steps, itemCount is 4. Pages 0 to 2 move one page forward, while page 3 takes
        // the finish branch.
        if (currentItem < adapter.itemCount - 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        } else {
            clickDebouncer.launch(lifecycleScope) {
                viewModel.showPremium()
            }
            // Remember that the onboarding has been shown
            savePreference("show_on_boarding", true, viewModel.repository.dataStore)
            // The listener pops the back stack up to and including onBoardingFragment once the
            // purchase screen sets its result. It is registered again each time the last page
            // finishes.
            setFragmentResultListener("purchaseFragment") { _, _ ->
                findNavController().popBackStack(R.id.onBoardingFragment, true)
            }
        }
    }

    /**
     * Runs when the purchase screen reports its result: the onboarding is done and pops back.
     */
    suspend fun openEditor(dismiss: Boolean) {
        // findNavController needs the fragment to be attached, so the pop is skipped once it is
        // detached.
        if (isAdded) findNavController().popBackStack()
    }
}
