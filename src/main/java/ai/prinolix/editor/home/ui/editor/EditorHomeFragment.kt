package ai.prinolix.editor.home.ui.editor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.editor.discountDialogCoroutine
import androidx.lifecycle.q1_2
import app.ads2.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AnalyticsTracker
import app.databinding.ItemCardBinding
import app.di.AppComponent
import app.di.MembersInjectorImpl
import app.discount.timer.TimerFlowProvider
import app.discount.timer.YearlySubscriptionCheck
import app.home.editor.HomeEditorInjector
import app.home.editor.observeDiscountTimerCoroutine
import com.mirator.galnorio.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.home.editor.EditorHomeViewModel
import app.home.editor.HomeEventHandler
import events.HomeAdEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.AdsHelper
import remoteconfig.RemoteConfigManager
import transition.SlideTransition
import app.flow.observer.Event
import app.flow.observer.EventObserver

@AndroidEntryPoint
class EditorHomeFragment : Fragment() {
  /**
   * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
   * window.
   */
  var binding: ItemCardBinding? = null
  /**
   * Scoped to the parent fragment, so this instance is shared with sibling fragments under the
   * same parent. requireParentFragment throws if this fragment is not nested.
   */
  val editorHomeViewModel: EditorHomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

  @Inject
  lateinit var remoteConfig: RemoteConfigManager

  lateinit var analytics: AnalyticsTracker

  /**
   * The discount countdown, observed while the remote flag "show_discount_dialog" is on.
   */
  internal lateinit var getDiscountTimer: TimerFlowProvider

  /**
   * Answers whether the discount card and dialog may show (no yearly subscription held).
   */
  internal lateinit var showDiscount: YearlySubscriptionCheck

  private var injected = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = SlideTransition()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = DataBindingUtil.inflate<ItemCardBinding>(inflater, R.layout.fragment_editor_home, null, false)
    this.binding = binding
    binding.apply {
      mItemModel = editorHomeViewModel
      // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even if
      // the fragment lives on.
      lifecycleOwner = viewLifecycleOwner
    }
    // The binding sets its click listeners now, so the card button's own listener (onViewCreated) is not overwritten.
    binding.executePendingBindings()

    // With no activity attached, neither the ad request nor the ad event happens.
    activity?.let { activity ->
      val adContainer = binding.cardFrame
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
      lifecycleScope.launch { observeDiscountTimerCoroutine() }
    }

    binding?.cardButton?.setOnClickListener { lifecycleScope.launch { discountDialogCoroutine() } }
    // The offer card's Premium button asks for the purchase screen (HomeEventHandler mode 0 above).
    view.findViewById<View>(R.id.btnPremium).setOnClickListener { editorHomeViewModel.loadedItem.value = Event(true) }
  }
  override fun onDestroyView() {
    // Cleared here because the view is gone while the fragment instance may be reused.
    binding = null
    super.onDestroyView()
  }
  override fun onAttach(context: Context) {
    super.onAttach(context)
    inject()
  }

  /**
   * Fills the fields above from the app component once; the fragment component is reached through
   * the host activity, as for the other screens.
   */
  private fun inject() {
    if (!injected) {
      injected = true
      val component = (FragmentComponentManager(this).generatedComponent() as HomeEditorInjector) as MembersInjectorImpl
      val app = component.component
      remoteConfig = app.jsonSerializer.get() as RemoteConfigManager
      analytics = AppComponent.provideBillingPrefs(app)
      getDiscountTimer = app.timerState.get() as TimerFlowProvider
      showDiscount = YearlySubscriptionCheck(app.getBillingClient())
    }
  }
}
