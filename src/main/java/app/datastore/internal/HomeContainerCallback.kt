/*
 * Routes one value from a fragment observer to the matching reaction on the home screen, picked by
 * kind. A string navigates with that origin, and Unit events refresh the gallery, open app
 * settings or launch a click coroutine. A Boolean toggles the loader or the premium state of the
 * toolbar and drawer, and a SettingsAction opens links, dialogs or a feedback mail. All work goes
 * through the shared fragment: its nullable binding, view models, launchers and lifecycle scope.
 * The cast on the argument must match the kind, or invoke throws a ClassCastException.
 */
package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.cipher.ExternalLinks
import app.dialog.AdEventCallback
import app.dialog.discard.DiscardEditDialog
import app.dispatch.AnalyticsEvents
import app.flow.observer.Event
import app.imageutils.ToastUtils
import app.rating2.RatingDialog
import util.FeatureIntents
import com.mirator.galnorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One callback class serves several fragment observers; kind selects which one.
class HomeContainerCallback(

    val fragment: HomeContainerFragment,

    val kind: Int,

) : Function1<Any?, Unit> {

    /**
     * Kind 4 touches only the toolbar menu item, and every other kind that reaches here restyles
     * the navigation drawer instead.
     */
    fun updatePremiumUi(isPremium: Boolean?) {

        when (kind) {

            4 -> {

                if (isPremium != null) {

                    // Kind 4 sets the toolbar premium item from the value (loadedItem is the card's
                    // Premium button's request, not the status).
                    val premiumMenuItem = fragment.binding?.homeToolbar?.menu?.findItem(R.id.action_show_premium)

                    // A premium user gets true, so the premium shop item is hidden; false or a
                    // missing item leaves it to the other branch.
                    premiumMenuItem?.isVisible = !isPremium

                }

            }

            else -> {

                // Outside kind 4 the value must be non-null, because the !! turns null into an
                // exception before any view is touched.
                if (isPremium!!) {

                    val navigationDrawerBinding = fragment.binding?.navigationDrawerPart

                    if (navigationDrawerBinding != null) {

                        // The badge depends on the purchased tier; no tier means no badge.
                        val drawable: Drawable? = when (fragment.sharedViewModel.flag.value?.ordinal ?: -1) {

                            // Example: a null flag maps to -1, which gives a null drawable, so the
                            // profile badge is set to GONE below.
                            1, 2 -> ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_pro_label, null)

                            3 -> ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_lifetime_pro_label, null)

                            else -> null

                        }

                        val headerDrawerBinding = navigationDrawerBinding.headerPart

                        if (drawable != null) {

                            headerDrawerBinding.profileImage.setImageDrawable(drawable)

                            headerDrawerBinding.profileImage.visibility = 0

                        } else {

                            headerDrawerBinding.profileImage.visibility = 8

                        }

                        // INVISIBLE (4) keeps the upgrade button's space in the header, and
                        // disabling it stops taps while the drawer's upsell content is hidden.
                        headerDrawerBinding.upgradeButton.visibility = 4

                        headerDrawerBinding.upgradeButton.isEnabled = false

                        navigationDrawerBinding.drawerContent.visibility = 8

                    }

                } else {

                    val navigationDrawerBinding = fragment.binding?.navigationDrawerPart

                    if (navigationDrawerBinding != null) {

                        val headerDrawerBinding = navigationDrawerBinding.headerPart

                        // Non-premium reverses the premium branch: the upgrade button is shown and
                        // tappable again and the drawer content returns, while the badge is left
                        // as it was.
                        headerDrawerBinding.upgradeButton.visibility = 0

                        headerDrawerBinding.upgradeButton.isEnabled = true

                        navigationDrawerBinding.drawerContent.visibility = 0

                    }

                }

            }

        }

    }

    /**
     * Kind 1 refreshes the gallery and kind 5 opens system settings; any other kind, which from
     * invoke means kind 6, starts the click coroutine.
     */
    fun handleUnitEvent(unit: Unit) {

        when (kind) {

            1 -> {

                // Posts a fresh Event to the gallery view model's state so that its observers are
                // notified.
                fragment.galleryViewModel.state.value = Event(Unit)

                AnalyticsEvents.logEvent("opened", 11, fragment.analytics)

            }

            5 -> {

                val intent = Intent()

                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"

                // Builds a "package:<name>" URI so the system settings screen opens on this app's
                // own details page.
                intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)

                fragment.intentLauncher.launch(intent)

            }

            else -> {

                // The coroutine runs in the fragment's lifecycle scope, so it is bound to the
                // fragment's lifecycle.
                fragment.actionLauncher.launch(fragment.lifecycleScope, ClickCoroutine(fragment, null))

            }

        }

    }

    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> HomeContainerFragment.navigateWithOrigin(fragment, arg1 as String)
            1 -> handleUnitEvent(arg1 as Unit)
            2 -> {
                // Launching in the fragment's lifecycle scope on Main keeps the activity start on
                // the UI thread and ties it to the fragment's lifecycle.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    val context = fragment.requireContext()
                    fragment.startActivity(FeatureIntents.create(context, false, 4))
                }
            }
            3 -> {
                // true gives View.VISIBLE (0) and false gives View.GONE (8), applied to the loader
                // alone: the content frame, which holds it, stays shown.
                val i = if (arg1 as Boolean) 0 else 8
                // A null binding, as after the view is destroyed, skips the update silently.
                fragment.binding?.lottiePbLoading?.visibility = i
            }
            // Kind 4 and every kind not listed here both reach updatePremiumUi, which tells them
            // apart itself.
            4 -> updatePremiumUi(arg1 as Boolean?)
            5 -> handleUnitEvent(arg1 as Unit)
            6 -> handleUnitEvent(arg1 as Unit)
            7 -> {
                // Ordinal 0 and any ordinal above 10 fall to the empty branch and do nothing.
                when ((arg1 as SettingsAction).ordinal) {
                    1 -> HomeContainerFragment.navigateWithOrigin(fragment, "SettingsGetPremium")
                    2 -> {
                        val requireContext = fragment.requireContext()
                        RatingDialog(requireContext, RatingTargets.SETTINGS, AdEventCallback(requireContext, 1)).show()
                    }
                    3 -> {
                        val requireContext2 = fragment.requireContext()
                        openLink(requireContext2) { ExternalLinks.ratingLink }
                    }
                    4 -> {
                        val requireContext3 = fragment.requireContext()
                        try {
                            val email = ExternalLinks.feedbackEmail
                            DiscardEditDialog.confirmed = true
                            // SENDTO with a bare "mailto:" URI limits the choice to mail apps; the
                            // address is passed as a one-element array because EXTRA_EMAIL expects
                            // one.
                            val intent = Intent("android.intent.action.SENDTO")
                            intent.data = Uri.parse("mailto:")
                            intent.putExtra("android.intent.extra.EMAIL", arrayOf(email))
                            intent.putExtra("android.intent.extra.SUBJECT", "Remove it feedback")
                            requireContext3.startActivity(intent)
                        } catch (e: Exception) {
                            // Any failure here, including no mail app being installed, ends in a
                            // toast instead of a crash.
                            ToastUtils.showToast(requireContext3, "Failed to find suitable application for opening link")
                        }
                    }
                    5 -> {
                        val requireContext4 = fragment.requireContext()
                        openLink(requireContext4) { ExternalLinks.instagramLink }
                    }
                    6 -> {
                        val requireContext5 = fragment.requireContext()
                        openLink(requireContext5) { ExternalLinks.facebookLink }
                    }
                    7 -> {
                        val requireContext6 = fragment.requireContext()
                        openLink(requireContext6) { ExternalLinks.privacyLink }
                    }
                    8 -> {
                        val requireContext7 = fragment.requireContext()
                        openLink(requireContext7) { ExternalLinks.termsLink }
                    }
                    9 -> {
                        val requireContext8 = fragment.requireContext()
                        openLink(requireContext8) { ExternalLinks.supportLink }
                    }
                    10 -> {
                        val requireContext9 = fragment.requireContext()
                        openLink(requireContext9) { ExternalLinks.SubscriptionMoreInfo }
                    }
                    else -> {
                    }
                }
            }
            else -> updatePremiumUi(arg1 as Boolean?)
        }
    }

    /**
     * Opens a link in a browser. The link is read inside the try, so a hidden link that cannot be
     * decoded, like a missing browser, ends in a toast rather than a crash.
     */
    private fun openLink(context: Context, link: () -> String) {
        try {
            // ACTION_VIEW with the parsed URI lets the system pick any app that can show the link.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link())))
        } catch (e: Exception) {
            ToastUtils.showToast(context, "Failed to find suitable application for opening link")
        }
    }
}
