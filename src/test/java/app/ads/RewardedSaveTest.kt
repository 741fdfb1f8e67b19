package app.ads

import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.home.HomeFragment
import app.dialogs.SaveRewardedDialog
import app.export.HomeClickListener
import com.mirator.galnorio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import steps.runFor

/** A free user's save offers a rewarded ad; with no ad the offer stays and says so. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardedSaveTest {

    @Test
    fun rewardedSaveWithoutAnAdShowsTheCodesMessage() {
        val activity = openEditor()
        val hub = activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        HomeClickListener(hub, 0).onClick(null) // the hub's Save button
        runFor(1)
        val offer = hub.childFragmentManager.findFragmentByTag("SaveRewardedDialog") as SaveRewardedDialog
        offer.requireView().findViewById<android.view.View>(R.id.watchAdBtn).performClick()
        runFor(2)

        assertEquals("try again please", ShadowToast.getTextOfLatestToast())
        assertTrue(offer.isAdded)
        assertEquals(R.id.homeFragment, activity.navHost().navController.currentDestination?.id)
    }
}
