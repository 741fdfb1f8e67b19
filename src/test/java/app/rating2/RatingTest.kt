package app.rating2

import ai.prinolix.editor.feature.EditorSteps.MediaStandIn
import ai.prinolix.editor.feature.EditorSteps.becomePaid
import ai.prinolix.editor.feature.EditorSteps.editOnHub
import ai.prinolix.editor.feature.EditorSteps.openSentImage
import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.home.HomeFragment
import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialogs.SaveRewardedDialog
import com.android.billingclient.api.BillingStandIn
import com.mirator.galnorio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import steps.runFor

/**
 * Job J17: the first save of a session asks for a rating; five stars open the store, fewer thank the
 * user and the save goes on; once shown it does not ask again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingTest {

    @After
    fun unpaid() = BillingStandIn.reset()

    @Test
    fun fiveStarsOpenTheStoreAndThePromptDoesNotReturn() {
        val hub = editedHub()
        val prompt = rate(hub, 5f)
        val store = shadowOf(hub.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.mirator.galnorio", store.dataString)

        hub.binding!!.btnSave.performClick()
        runFor(3)
        assertEquals(listOf(prompt), ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>())
        assertEquals(R.id.shareFragment, (hub.requireActivity() as FeatureActivity).findNavController()!!.currentDestination?.id)
    }

    @Test
    fun fewerStarsThankAndTheSaveGoesOn() {
        val hub = editedHub()
        rate(hub, 3f)
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.shareFragment, (hub.requireActivity() as FeatureActivity).findNavController()!!.currentDestination?.id)
    }

    /** A free user's save: the rating prompt, then the rewarded offer, each take the screen's width and show their buttons. */
    @Test
    fun promptAndOfferShowTheirContentAtAPhonesWidth() {
        Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        val hub = openSentImage().also { editOnHub(it) }
        hub.binding!!.btnSave.performClick()
        runFor(1)
        val prompt = ShadowDialog.getLatestDialog() as RatingDialog
        val screen = hub.requireActivity().window.decorView.width
        assertShowsAtFullWidth(screen, prompt, prompt.binding!!.rateButton)
        prompt.binding!!.imageView.performClick()
        runFor(1)
        val offer = hub.childFragmentManager.findFragmentByTag("SaveRewardedDialog") as SaveRewardedDialog
        assertShowsAtFullWidth(screen, offer.dialog!!, offer.requireView().findViewById(R.id.watchAdBtn))
    }

    private fun assertShowsAtFullWidth(screen: Int, dialog: Dialog, button: View) {
        assertEquals(screen, dialog.window!!.decorView.width)
        assertTrue(button.isShown && button.width > 0)
    }

    private fun editedHub(): HomeFragment {
        Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        return openSentImage().also { becomePaid(); editOnHub(it) }
    }

    private fun rate(hub: HomeFragment, stars: Float): RatingDialog {
        hub.binding!!.btnSave.performClick()
        runFor(1)
        val prompt = ShadowDialog.getLatestDialog() as RatingDialog
        prompt.binding!!.ratingBar.rating = stars
        prompt.binding!!.rateButton.performClick()
        runFor(3)
        assertFalse(prompt.isShowing)
        return prompt
    }
}
