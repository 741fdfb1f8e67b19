/*
 * Drives the home screen through HomeStart.toHome() and checks it by its views and by the
 * navigation controller's current destination. Each test first sets up state: storage permissions,
 * a purchase in BillingStandIn, subscription or offer preferences, or the network. It then clicks
 * views and advances time with runFor, so posted work and coroutines settle before the asserts. A
 * purchase added to BillingStandIn stays unless it is reset, which the @After method does after
 * every test.
 */
package ai.prinolix.editor.home

import ai.prinolix.editor.home.HomeStart.cards
import ai.prinolix.editor.home.HomeStart.home
import ai.prinolix.editor.home.HomeStart.nav
import ai.prinolix.editor.home.HomeStart.navHost
import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import app.ads.AdState2
import app.cipher.ExternalLinks
import app.di.AppComponent
import app.discount.DiscountDialogFragment
import app.prefs.PreferenceStore
import app.purchases.SubscriptionStore
import app.rating2.RatingDialog
import com.android.billingclient.api.BillingStandIn
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import steps.adNoFills
import steps.goOnline
import steps.runFor

/** Home with the banner and the discount countdown, the offer dialog, the drawer, the premium status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    /**
     * Runs after each test so the purchase added by
     * aPurchaseMadeBeforeTheStartLeavesNoPremiumEntryNorOffer does not make later tests start as
     * paid.
     */
    @After
    fun unpaid() = BillingStandIn.reset()

    /** Storage access granted, so a tap on the editor card goes straight to the gallery. */
    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Expects storage access to be granted beforehand; one runFor tick lets the navigation to the
     * gallery finish before the destination id is read.
     */
    private fun tapEditorCardOpensTheGallery(activity: MainActivity) {
        cards(activity).bottomCard.performClick()
        runFor(1)
        assertEquals(R.id.extendedGalleryFragment, nav(activity).currentDestination?.id)
    }

    /**
     * With nothing set up, home starts with its content shown, its loading animation gone, and the
     * offer card beside the editor card.
     */
    @Test
    fun homeShowsItsToolbarTheEditorCardAndTheOffer() {
        val activity = HomeStart.toHome()
        assertEquals(View.VISIBLE, home(activity).binding!!.contentFrame.visibility)
        assertEquals(View.GONE, home(activity).binding!!.lottiePbLoading.visibility)
        assertTrue(home(activity).binding!!.homeToolbar.isShown)
        assertTrue(cards(activity).bottomCard.isShown)
        assertTrue(cards(activity).topCard.isShown)
    }

    @Test
    fun theEditorCardOpensTheGalleryWithAnOfferRunningAndWithNone() {
        grantStorage()
        val activity = HomeStart.toHome()
        assertEquals(View.VISIBLE, cards(activity).topCard.visibility)
        tapEditorCardOpensTheGallery(activity)
        // Popping returns to home so the card can be tapped again once the offer has changed.
        nav(activity).popBackStack()
        runFor(1)

        // The offer's window ended ten minutes ago: the offer card goes, the editor card stays.
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Worked numbers: start is now minus 2,400,000 ms (40 minutes ago) and end is now minus
        // 600,000 ms (10 minutes ago), so the whole window lies in the past.
        val now = System.currentTimeMillis()
        runBlocking {
            (component.preferences.get() as PreferenceStore).saveValue("start_time", (now - 2_400_000).toString())
            (component.preferences.get() as PreferenceStore).saveValue("end_time", (now - 600_000).toString())
        }
        // Two ticks give the home screen time to pick up the saved times and hide the offer card.
        runFor(2)
        assertEquals(View.GONE, cards(activity).topCard.visibility)
        tapEditorCardOpensTheGallery(activity)
    }

    @Test
    fun theOfferCardsPremiumButtonOpensThePurchaseScreen() {
        // The network is switched on before start; the offer card's premium button is expected to
        // reach the purchase screen in that state.
        goOnline()
        val activity = HomeStart.toHome()
        cards(activity).root.findViewById<View>(R.id.btnPremium).performClick()
        runFor(2)
        assertEquals(R.id.parentPurchaseFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aPurchaseMadeBeforeTheStartLeavesNoPremiumEntryNorOffer() {
        // Added before start so the app's first purchase check already finds it; the @After reset
        // removes it again.
        BillingStandIn.addPurchase("yearly_subscription_b")
        grantStorage()
        goOnline()
        val activity = HomeStart.toHome()
        // The networks are on, but a paid user's start requests no ad.
        assertTrue(AdState2.tracker.isAdmobEnabled && AdState2.tracker.isFbEnabled && AdState2.tracker.inApp)
        // An empty no-fill list means no ad request ended unfilled during the start.
        assertEquals(emptyList<String>(), adNoFills())
        val binding = home(activity).binding!!
        assertFalse(binding.homeToolbar.menu.findItem(R.id.action_show_premium).isVisible)
        // The drawer header's upgrade button is expected to be INVISIBLE, not GONE, for a paid
        // user.
        assertEquals(View.INVISIBLE, binding.navigationDrawerPart.headerPart.upgradeButton.visibility)
        assertEquals(View.GONE, cards(activity).topCard.visibility)
        tapEditorCardOpensTheGallery(activity)
    }

    @Test
    fun anExpiredPurchaseIsSwitchedOffAtTheStart() {
        // The stored flag says subscribed while billing holds no purchase, since BillingStandIn is
        // reset after each test. The asserts below expect the start to drop premium: inApp false,
        // the premium entry shown and the offer card back.
        RuntimeEnvironment.getApplication().getSharedPreferences(SubscriptionStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean("sub_key", true).commit()
        val activity = HomeStart.toHome()
        assertFalse(AdState2.tracker.inApp)
        assertTrue(home(activity).binding!!.homeToolbar.menu.findItem(R.id.action_show_premium).isVisible)
        assertEquals(View.VISIBLE, cards(activity).topCard.visibility)
    }

    @Test
    fun manageSubscriptionOpensTheSubscriptionsPage() {
        val activity = HomeStart.toHome()
        // Expects an ACTION_VIEW intent whose data is exactly ExternalLinks.SubscriptionMoreInfo.
        home(activity).binding!!.navigationDrawerPart.subscriptionButton.performClick()
        runFor(1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(ExternalLinks.SubscriptionMoreInfo, started.dataString)
    }

    @Test
    fun homeCountsDownOpensTheOfferAndTheDrawerItemsAct() {
        val activity = HomeStart.toHome()
        // Reaches EditorHomeFragment through the nav host's primary fragment and then the
        // container's child manager, because the card binding lives there.
        val home = navHost(activity).childFragmentManager.primaryNavigationFragment as HomeContainerFragment
        val editorHome = home.childFragmentManager.findFragmentById(R.id.editorHomeFragment) as EditorHomeFragment
        val card = editorHome.binding!!
        assertEquals(View.VISIBLE, card.topCard.visibility)
        // The title is passed as the failure message. The regex accepts 30 or 29 minutes because
        // the countdown may tick before the check.
        assertTrue(card.cardTitle.text.toString(), card.cardTitle.text.matches(Regex("Best deal ends in (29|30):\\d\\d")))

        // The offer button opens the discount dialog.
        card.cardButton.performClick()
        runFor(2)
        // The dialog is looked up by its tag in the editor home's child manager, not the
        // activity's.
        assertTrue(editorHome.childFragmentManager.findFragmentByTag("DiscountFragment") is DiscountDialogFragment)
        (editorHome.childFragmentManager.findFragmentByTag("DiscountFragment") as DiscountDialogFragment).dismiss()
        runFor(1)

        // The drawer's items: rating shows its dialog, contact us tries its e-mail intent.
        val binding = home.binding!!
        val toolbar = binding.homeToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        runFor(1)
        binding.navigationDrawerPart.ratingButton.performClick()
        runFor(1)
        // The latest shown dialog must be the rating dialog; it is dismissed before the next
        // drawer button.
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)
        ShadowDialog.getLatestDialog().dismiss()
        binding.navigationDrawerPart.contactUsButton.performClick()
        runFor(1)
        // Its address is a hidden value, which fails to decode here (as with a wrong key): the app says so and goes on.
        assertEquals("Failed to find suitable application for opening link", ShadowToast.getTextOfLatestToast())

        // Online, the toolbar's premium entry requests the purchase screen.
        goOnline()
        // performIdentifierAction runs the menu item's handler directly, without opening an
        // overflow menu.
        toolbar.menu.performIdentifierAction(R.id.action_show_premium, 0)
        runFor(2)
        assertEquals(R.id.parentPurchaseFragment, nav(activity).currentDestination?.id)
    }
}
