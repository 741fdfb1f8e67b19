/*
 * Runs one of several home-screen actions, chosen by actionId, each time the object is invoked as
 * a no-argument function. Every branch reads its collaborators from the fragment it was built
 * with. Branches 0 to 2 start suspend work through the fragment's adapter in lifecycleScope, 3
 * saves a draft, 4 decides between direct saving and a rewarded dialog, 5 logs an event, and 6 and
 * 7 do nothing or only clear a preference flag. Any other id shows or hides the banner ad.
 */
package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdState2
import androidx.lifecycle.AdsHelper
import app.ads.BannerCallback
import app.ads2.AppUtils
import app.analytics.AppEvent
import app.dialogs.SaveRewardedDialog
import kotlin.jvm.internal.Lambda

/**
 * Because it is a () -> Unit, an instance can be handed to any API that takes a plain callback,
 * with actionId fixed when it is built.
 */
class HomeFragmentAction(val fragment: HomeFragment, val actionId: Int) :
    Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {

        when (actionId) {

            0 -> {
                fragment.preferenceManager.preferences.edit().putBoolean("text_first_time", false).apply()
                // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, so the
                // launched continuation stops with the fragment.
                fragment.adapter.launch(fragment.lifecycleScope) { (SetTextModeContinuation(fragment, null) as suspend () -> Unit)() }
            }
            1 -> {
                fragment.adapter.launch(fragment.lifecycleScope) { (SetAutoModeFirstTimeContinuation(fragment, null) as suspend () -> Unit)() }
            }
            2 -> {
                fragment.adapter.launch(fragment.lifecycleScope) { (SetCloneModeFirstTimeContinuation(fragment, null) as suspend () -> Unit)() }
            }
            3 -> fragment.saveDraft()
            4 -> {
                val b = fragment.subscriptionListener.isPremium()
                // An action with id 3, so invoking it runs fragment.saveDraft().
                val saved: HomeFragmentAction = HomeFragmentAction(fragment, 3)
                if (!b) {
                    // Non-premium users get the rewarded save dialog, unless the state is already saved
                    if (!fragment.isStateSaved) {
                        // Showing a dialog after the fragment's state is saved makes
                        // FragmentManager throw, so in that case nothing is shown and nothing is
                        // saved.
                        val dialog = SaveRewardedDialog()
                        // The fragment itself receives the dialog's callbacks.
                        dialog.listener = fragment
                        dialog.show(fragment.childFragmentManager, "SaveRewardedDialog")
                    }
                } else {
                    saved.invoke()
                }
            }

            5 -> {
                fragment.analytics.onResult(AppEvent.CustomEvent("DiscardDialogNative", "shown"))
            }

            // Id 6 deliberately does nothing.
            6 -> {
            }

            7 -> {
                fragment.preferenceManager.preferences.edit().putBoolean("editor_first_time", false).apply()
            }

            else -> {
                // When the fragment has no activity, the whole branch is skipped and the banner
                // keeps its current visibility.
                fragment.activity?.let {
                    // Throws if binding is null while an activity is present.
                    val f1 = fragment.binding!!.bannerAd
                    val task = BannerCallback.DEFAULT
                    // The banner is shown only if ads are allowed for this activity, not disabled,
                    // and at least one network flag is set. For example, with editingAdmobBanner
                    // false and editingFacebookBanner false, the banner is set to GONE.
                    if (AppUtils.canShowAds(it) && !AdState2.tracker.adsDisabled && (AdState2.tracker.editingAdmobBanner || AdState2.tracker.editingFacebookBanner))
                        AdsHelper.showBannerAd(
                            it,
                            f1,
                            AdState2.tracker.editingAdmobBanner,
                            AdState2.tracker.editingFacebookBanner,
                            AppUtils.toCollapsibleMode(AdState2.tracker.isEditingBannerCollapsible),
                            AdState2.tracker.isEditingBannerCollapsibleDown,
                            task
                        )
                    else f1.visibility = View.GONE
                }
            }

        }

    }

}
