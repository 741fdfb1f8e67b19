/*
 * Drives the editor's premium screens under Robolectric: each test opens the editor with
 * openEditor, reaches PurchaseParentFragment from the hub, acts on it, then checks the shown
 * prices, SubscriptionStore's subscribed flag and where navigation ends. Whether a purchase pays
 * depends on BillingStandIn's flag, which tests set before opening the editor. openTrial goes
 * through the hub's premium icon, while openPlans goes through the shared view model and then the
 * trial screen's second action button. luckyOffers and texts search view and fragment trees
 * recursively, so their checks do not depend on exact positions.
 */
package ai.prinolix.photoeditor.ui

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lucky.LuckyDialogFragment
import app.ads.AdState2
import app.di.AppComponent
import app.di.BaseApplication
import app.purchases.SubscriptionStore
import com.android.billingclient.api.BillingStandIn
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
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
import steps.runFor

/**
 * From the editor hub's premium entry: the trial screen prices the yearly plan from the
 * billing catalogue; its purchase ends unpaid unless a test sets the billing stand-in paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseScreenTest {

    /**
     * Runs after every test so that setPurchaseFlowsPay(true) in one test cannot make a later
     * test's purchase pay.
     */
    @After
    fun unpaidAgain() = BillingStandIn.reset()

    private fun store(): SubscriptionStore {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The cast requires premiumPrefs to provide a SubscriptionStore; any other type makes
        // every store() call throw.
        return (app.generatedComponent() as AppComponent).premiumPrefs.get() as SubscriptionStore
    }

    private fun openTrial(activity: FeatureActivity): View {
        (activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.ivPremium.performClick()
        runFor(3)
        assertEquals(R.id.parentPurchaseFragment, activity.navHost().navController.currentDestination?.id)
        // single() throws if there is no PurchaseParentFragment or more than one, so this also
        // checks that exactly one screen was added.
        val trial = activity.navHost().childFragmentManager.fragments.filterIsInstance<PurchaseParentFragment>().single().requireView()
        // The "$" before a digit is literal text in a Kotlin string, so this compares the exact
        // sentence, including the yearly price from the catalogue.
        assertEquals("Try it free, then $29.99 per year", trial.findViewById<TextView>(R.id.trial_info_text).text.toString())
        return trial
    }

    @Test
    fun unpaidTrialLeavesPremiumOffAndClosingReturnsTheResult() {
        val activity = openEditor()
        val trial = openTrial(activity)
        trial.findViewById<View>(R.id.trial_primary_button).performClick()
        runFor(2)
        assertFalse(store().isSubscribed())

        val results = mutableListOf<Bundle>()
        // The listener is registered before back is pressed so the dismiss result sent on close is
        // caught; results.single() later requires exactly one bundle.
        activity.navHost().childFragmentManager.setFragmentResultListener("purchaseFragment", activity) { _, bundle -> results += bundle }
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(2)
        assertEquals(R.id.homeFragment, activity.navHost().navController.currentDestination?.id)
        assertTrue(results.single().getBoolean("purchaseFragmentDismiss"))
    }

    @Test
    fun paidTrialTurnsPremiumOnAndRestartsTheApp() {
        BillingStandIn.setPurchaseFlowsPay(true)
        val activity = openEditor()
        openTrial(activity).findViewById<View>(R.id.trial_primary_button).performClick()
        runFor(2)
        assertTrue(store().isSubscribed())
        assertTrue(AdState2.tracker.inApp) // a pro user gets no ads
        // nextStartedActivity returns the intent the activity started, which shows the restart
        // goes to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Opens the plan screen from the trial screen's "see all plans" and returns it. */
    private fun openPlans(activity: FeatureActivity, origin: String): PurchaseParentFragment {
        (activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment).sharedViewModel.openPremium(origin)
        runFor(3)
        val parent = activity.navHost().childFragmentManager.fragments.filterIsInstance<PurchaseParentFragment>().single()
        (parent.requireView().findViewById<ViewGroup>(R.id.actionButtonsCl).getChildAt(1)).performClick()
        runFor(3)
        return parent
    }

    private fun luckyOffers(parent: PurchaseParentFragment) =
        parent.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LuckyDialogFragment>()

    @Test
    fun plansShowCatalogPricesAndAnUnpaidPlanLeavesPremiumOff() {
        val activity = openEditor()
        val plans = openPlans(activity, "HomePremiumIcon").requireView()
        val prices = listOf(R.id.billing_plan_left, R.id.billing_plan_bottom, R.id.billing_plan_right)
            .map { id -> texts(plans.findViewById(id)) }
        // Each price only has to appear in some text of any of the three plan cards; for example
        // "$ 4.99" passes if any card contains it. Comparing against three trues shows which price
        // is missing.
        assertEquals(listOf(true, true, true), listOf("$ 29.99", "$ 4.99", "$ 49.99").map { p -> prices.any { p in it } })
        plans.findViewById<View>(R.id.billing_plan_left).performClick()
        plans.findViewById<View>(R.id.billing_continue).performClick()
        runFor(2)
        assertFalse(store().isSubscribed())
    }

    @Test
    fun backOffersTheLuckyDealOnlyForOriginsWithoutAConfigEntry() {
        val activity = openEditor()
        val unlisted = openPlans(activity, "HomePremiumIcon")
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(2)
        assertEquals(1, luckyOffers(unlisted).size)

        // A second openEditor builds a new activity, so the "RemoveWaterMark" origin is tested on
        // a fresh hub.
        val listed = openEditor().let { it to openPlans(it, "RemoveWaterMark") }
        listed.first.onBackPressedDispatcher.onBackPressed()
        runFor(2)
        assertFalse(listed.second.isAdded) // closed, with no offer
        assertEquals(R.id.homeFragment, listed.first.navHost().navController.currentDestination?.id)
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
