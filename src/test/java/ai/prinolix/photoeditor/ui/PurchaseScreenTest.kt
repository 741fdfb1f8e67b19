package ai.prinolix.photoeditor.ui

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.clone.runFor
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragment
import android.os.Bundle
import android.view.View
import android.widget.TextView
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

/**
 * Job J15 from the editor hub's premium entry: the trial screen prices the yearly plan from the
 * billing catalogue; its purchase ends unpaid unless a test sets the billing stand-in paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseScreenTest {

    @After
    fun unpaidAgain() = BillingStandIn.reset()

    private fun store(): SubscriptionStore {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        return (app.generatedComponent() as AppComponent).premiumPrefs.get() as SubscriptionStore
    }

    private fun openTrial(activity: FeatureActivity): View {
        (activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.ivPremium.performClick()
        runFor(3)
        assertEquals(R.id.parentPurchaseFragment, activity.navHost().navController.currentDestination?.id)
        val trial = activity.navHost().childFragmentManager.fragments.filterIsInstance<PurchaseParentFragment>().single().requireView()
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
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
