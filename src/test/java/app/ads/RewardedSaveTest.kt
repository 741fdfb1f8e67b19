package app.ads

import ai.prinolix.editor.feature.EditorSteps.editOnHub
import ai.prinolix.editor.feature.EditorSteps.saveOnHub
import ai.prinolix.editor.home.HomeStart
import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.clone.openClone
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.home.HomeFragment
import app.dialogs.SaveRewardedDialog
import com.mirator.galnorio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import steps.adNoFills
import steps.goOnline
import steps.runFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardedSaveTest {

    /**
     * After a free user's start, which turns the ad networks on, the hub's banner, a tool's banner and interstitial
     * and the save's rewarded ad each end in the stand-ins' no fill; the screens carry on and only the offer stays.
     */
    @Test
    fun freeUsersEditorAdsEndInNoFill() {
        goOnline()
        HomeStart.toHome()
        val activity = openEditor()
        activity.openClone()
        activity.navHost().navController.popBackStack()
        runFor(1)
        val hubAgain = activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        editOnHub(hubAgain)
        saveOnHub(hubAgain)
        val offer = hubAgain.childFragmentManager.findFragmentByTag("SaveRewardedDialog") as SaveRewardedDialog
        offer.requireView().findViewById<android.view.View>(R.id.watchAdBtn).performClick()
        runFor(2)

        assertTrue(adNoFills().containsAll(listOf("banner failed No fill.", "loadAndShowInter No fill.", "inter No Fill", "rewarded ad fail No fill.")))
        assertEquals("try again please", ShadowToast.getTextOfLatestToast())
        assertTrue(offer.dialog!!.isShowing)
        // No "Loading ad" dialog (its animation is R.id.pro) stays open, and the open ad is not held back.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<android.view.View>(R.id.pro) != null })
        assertFalse(AdState2.interstitialShowing)
    }
}
