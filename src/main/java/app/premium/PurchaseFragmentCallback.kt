/*
 * Dispatches the purchase screen's callbacks by case id; each takes one untyped parameter and
 * returns Unit. Several cases close the screen by posting a PurchaseEvent to
 * detailViewModel.closeEvent, and case 1 may first show LuckyDialogFragment, whose dismissal
 * re-enters this class as case 2. Case 3 installs the carousel adapter, case 4 launches
 * PurchaseItemCoroutine in the fragment's lifecycle scope, and case 5 opens an external link.
 */
package app.premium

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import android.content.Intent
import android.net.Uri
import app.cipher.ExternalLinks
import app.event.PurchaseEvent
import app.imageutils.showToast
import app.lucky.LuckyDialogFragment

import app.ui.carousel.CarouselUIItem
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.carousel.CarouselAdapter
import app.effect.model.TrialConfiguration
import remoteconfig.RemoteConfigManager
import billing.SkuDetailsWrapper

class PurchaseFragmentCallback(private var fragment: PurchaseFragment, private var caseId: Int) {
    operator fun invoke(parameter: Any?): Any {
        when (caseId) {
            0 -> {
                // Back press closes the purchase screen
                fragment.detailViewModel.closeEvent.postValue(PurchaseEvent(Unit))
            }
            1 -> {
                // Each case casts the parameter to the type it expects, so a parameter of another
                // type throws ClassCastException.
                val it = parameter as Unit
                // Reads the remote showDialog flag for the five known origins; an unknown origin
                // shows the dialog, while a known origin with no matching configuration yields
                // null, which the elvis turns into false so the screen closes directly.
                val showDialog = fragment.navArgs.origin.let { origin ->
                    when (origin) {
                        "AppOpen" -> {
                            fragment.remoteConfig.getValue()
                                .find { configuration ->
                                    configuration.origin == "AppOpen"
                                }?.showDialog
                        }
                        "RemoveWaterMark" -> {
                            fragment.remoteConfig.getValue()
                                .find { configuration ->
                                    configuration.origin == "RemoveWaterMark"
                                }?.showDialog
                        }
                        "EditorProButton" -> {
                            fragment.remoteConfig.getValue()
                                .find { configuration ->
                                    configuration.origin == "EditorProButton"
                                }?.showDialog
                        }
                        "HomeTryPremium" -> {
                            fragment.remoteConfig.getValue()
                                .find { configuration ->
                                    configuration.origin == "HomeTryPremium"
                                }?.showDialog
                        }
                        "SettingsGetPremium" -> {
                            fragment.remoteConfig.getValue()
                                .find { configuration ->
                                    configuration.origin == "SettingsGetPremium"
                                }?.showDialog
                        }
                        else -> true
                    }
                } ?: false

                if (showDialog) {
                    // The dialog reports whether a purchase happened, and case 2 closes the screen
                    // only when it did.
                    LuckyDialogFragment(
                        onDismiss = { purchased ->
                            PurchaseFragmentCallback(fragment, 2)(purchased)
                        }
                    ).show(fragment.childFragmentManager, "LuckyDialog")
                } else {
                    fragment.detailViewModel.closeEvent.postValue(PurchaseEvent(Unit))
                }
            }
            2 -> {
                // False, as after dismissing the dialog without buying, leaves the screen open.
                if (parameter as Boolean) {
                    fragment.detailViewModel.closeEvent.postValue(PurchaseEvent(Unit))
                }
            }
            3 -> {
                val it = parameter as List<CarouselUIItem>
                // The hint flag reads true until HideCarouselHint stores false.
                val adapter = CarouselAdapter(
                    items = it,
                    showHint = fragment.preferences.sharedPreferences.getBoolean("show_carousel_hint", true),
                    compareSeekListener = fragment.handler
                )

                // Unregistering first keeps the callback registered only once when this case runs
                // again with new items.
                fragment.binding?.pager?.unregisterOnPageChangeCallback(fragment.pageChangeCallback)
                fragment.binding?.pager?.registerOnPageChangeCallback(fragment.pageChangeCallback)
                fragment.binding?.pager?.adapter = adapter
                // With swiping off, pages change only through setCurrentItem, as
                // CarouselScrollCoroutine does.
                fragment.binding?.pager?.isUserInputEnabled = false
            }
            4 -> {
                val productDetailsMap = parameter as SkuDetailsWrapper

                // acknowledgePurchase is a suspend call, so it runs in the fragment's lifecycle
                // scope, which cancels it when that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    PurchaseItemCoroutine(fragment, productDetailsMap)()
                }
            }
            5 -> {
                val it = parameter as Unit
                try {
                    // startActivity throws when no app can handle the link; the exception is
                    // caught and a toast is shown instead.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ExternalLinks.SubscriptionMoreInfo)
                    )
                    fragment.startActivity(intent)
                } catch (ex: Exception) {
                    // The safe calls skip the toast when the fragment has no context.
                    fragment.context?.applicationContext?.showToast("Failed to find suitable application for opening link")
                }
            }
            else -> {
                val purchaseSuccess = parameter as PurchaseSuccess

                // Only the premiumActivated result closes the screen; any other result leaves it
                // open.
                if (purchaseSuccess is PurchaseSuccess.premiumActivated) {
                    fragment.detailViewModel.closeEvent.postValue(PurchaseEvent(Unit))
                }
            }
        }

        return Unit
    }
}

/** The remote trial-dialog settings, one per origin the purchase screen can be opened from. */
private fun RemoteConfigManager.getValue(): List<TrialConfiguration> =
    getTrialDialogs().filterIsInstance<TrialConfiguration>()
