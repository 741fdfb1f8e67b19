package ai.prinolix.editor.home.ui.editor

import ad.Ad
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q1_2
import app.ads2.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEditorHomeBinding
import app.home.editor.ClickDispatcher
import app.home.editor.EditorHomeViewModel
import app.home.editor.HomeEventHandler
import app.home.editor.ObserveDiscountTimerCoroutine
import events.HomeAdEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.AdsHelper
import prefs.AppPreferences
import prefs.SessionPreferences
import remoteconfig.RemoteConfigManager
import transition.SlideTransition
import app.flow.observer.EventObserver

@AndroidEntryPoint
class EditorHomeFragment : Fragment() {
  /**
   * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
   * window.
   */
  var binding: FragmentEditorHomeBinding? = null
  /**
   * Scoped to the parent fragment, so this instance is shared with sibling fragments under the
   * same parent. requireParentFragment throws if this fragment is not nested.
   */
  val editorHomeViewModel: EditorHomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

  @Inject
  lateinit var ad: Ad

  @Inject
  lateinit var remoteConfig: RemoteConfigManager

  @Inject
  lateinit var appPreferences: AppPreferences

  @Inject
  lateinit var sessionPreferences: SessionPreferences

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = SlideTransition()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = FragmentEditorHomeBinding.inflate(inflater)
    this.binding = binding
    binding.apply {
      viewModel = editorHomeViewModel
      // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even if
      // the fragment lives on.
      lifecycleOwner = viewLifecycleOwner
    }

    // With no activity attached, neither the ad request nor the ad event happens.
    activity?.let { activity ->
      val adContainer = binding.nativeAd
      val adEvent = HomeAdEvent.instance
      // The native ad is only shown when online, ads are enabled and one of the home native slots is on
      if (AppUtils.isNetworkAvailable(activity)) {
        val config = AdsHelper.config
        if (!config.adsDisabled) {
          val primary = config.homeNativePrimary
          if (primary || config.homeNativeSecondary) {
            q1_2.r(
              activity,
              primary,
              config.homeNativeSecondary,
              AppUtils.getNativeAdType(config.homeNativeAdType),
              AppUtils.getNativeCta(AdsHelper.config.homeNativeCta),
              adContainer,
              null,
              adEvent
            )
          } else {
            // Every branch that skips loading still hides the slot and fires the ad event, so
            // listeners are signalled either way.
            adContainer.visibility = View.GONE
            adEvent.invoke()
          }
        } else {
          adContainer.visibility = View.GONE
          adEvent.invoke()
        }
      } else {
        adContainer.visibility = View.GONE
        adEvent.invoke()
      }
    }
    return binding.root
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    editorHomeViewModel.loadedItem.observe(viewLifecycleOwner, EventObserver(0, HomeEventHandler(this, 0)))

    // The discount timer is started only when the remote flag is on.
    if (remoteConfig.config.getBoolean("show_discount_dialog")) {
      lifecycleScope.launch(block = ObserveDiscountTimerCoroutine(this, null))
    }

    binding?.cardButton?.setOnClickListener(ClickDispatcher(this, 0))
  }
  override fun onDestroyView() {
    // Cleared here because the view is gone while the fragment instance may be reused.
    binding = null
    super.onDestroyView()
  }
  override fun onAttach(context: Context) {
    super.onAttach(context)
  }
}
