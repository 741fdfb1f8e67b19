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
import steps.runUntil
import steps.InferenceServerRule
import ai.prinolix.editor.feature.EditorSteps.saveOnHub
import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.editor.task.MaskProcessingCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Rule

/**
 * The first save of a session asks for a rating; five stars open the store, fewer thank the
 * user and the save goes on; once shown it does not ask again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingTest {

    @get:Rule
    val inference = InferenceServerRule()

    @After
    fun unpaid() = BillingStandIn.reset()

    @Test
    fun fiveStarsOpenTheStoreAndThePromptDoesNotReturn() {
        val hub = editedHub()
        val prompt = rate(hub, 5f)
        // Five stars start an ACTION_VIEW intent to the market link for the app's package, read
        // back from the activity's started intents.
        val store = shadowOf(hub.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.mirator.galnorio", store.dataString)

        // A second save on the same hub.
        hub.binding!!.btnSave.performClick()
        runFor(3)
        // The shown list still holds only the first prompt, so no new one was created, and the
        // save still reached the share screen.
        assertEquals(listOf(prompt), ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>())
        assertEquals(R.id.shareFragment, (hub.requireActivity() as FeatureActivity).findNavController()!!.currentDestination?.id)
    }

    @Test
    fun fewerStarsThankAndTheSaveGoesOn() {
        val hub = editedHub()
        // Three stars end in a thank-you toast instead of a store intent.
        rate(hub, 3f)
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.shareFragment, (hub.requireActivity() as FeatureActivity).findNavController()!!.currentDestination?.id)
    }

    /** After the hub's prompt, the object tool's save does not ask again in the session; it applies. */
    @Test
    fun theObjectToolsSaveDoesNotAskAgain() {
        val hub = editedHub()
        // This save shows the session's one prompt and moves to the share screen, which
        // popBackStack leaves again.
        saveOnHub(hub)
        val activity = hub.requireActivity() as FeatureActivity
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>().size)
        activity.findNavController()!!.popBackStack()
        runFor(2)
        val hubAgain = activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        // Stored false before the Auto button is clicked; the next primary fragment is then
        // expected to be ObjectFragment.
        hubAgain.preferenceManager.preferences.edit().putBoolean("auto_first_time", false).commit()
        hubAgain.binding!!.btnAuto.performClick()
        runFor(1)
        val obj = activity.navHost().childFragmentManager.primaryNavigationFragment as ObjectFragment
        // Waits for the tool's image to load, since the base bitmap is decoded from that path.
        runUntil { obj.viewModel.imagePath != null }
        // A removal (its mask goes the CPU path, GL does not run here) enables Save.
        val base = BitmapFactory.decodeFile(obj.viewModel.imagePath)
        // A white 16 by 16 square at (4,4)-(20,20) on a transparent bitmap the size of the base.
        val mask = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawRect(4f, 4f, 20f, 20f, Paint().apply { color = Color.WHITE }) }
        // runBlocking returns only after the invoked coroutine finishes with this scope.
        runBlocking { MaskProcessingCoroutine(obj, this, 0)(mask, base) }
        runUntil { obj.binding!!.btnSave.isEnabled }
        obj.binding!!.btnSave.performClick()
        runFor(3)
        // Still one prompt after the object tool's save, and the navigation is back on the hub, so
        // the tool applied instead of asking.
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>().size)
        assertEquals(R.id.homeFragment, activity.findNavController()!!.currentDestination?.id)
    }

    /** A free user's save: the rating prompt, then the rewarded offer, each take the screen's width and show their buttons. */
    @Test
    fun promptAndOfferShowTheirContentAtAPhonesWidth() {
        // Registers MediaStandIn under the media authority that MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        // No becomePaid here, so this save goes the free-user way.
        val hub = openSentImage().also { editOnHub(it) }
        hub.binding!!.btnSave.performClick()
        runFor(1)
        val prompt = ShadowDialog.getLatestDialog() as RatingDialog
        // The activity's decor view width stands for the screen's width.
        val screen = hub.requireActivity().window.decorView.width
        assertShowsAtFullWidth(screen, prompt, prompt.binding!!.rateButton)
        // Clicking the prompt's imageView leads on to the rewarded offer, found below by its
        // fragment tag.
        prompt.binding!!.imageView.performClick()
        runFor(1)
        val offer = hub.childFragmentManager.findFragmentByTag("SaveRewardedDialog") as SaveRewardedDialog
        assertShowsAtFullWidth(screen, offer.dialog!!, offer.requireView().findViewById(R.id.watchAdBtn))
    }

    /**
     * Passes only when the dialog's window is exactly as wide as the screen and the button is
     * visible with a laid-out width above 0.
     */
    private fun assertShowsAtFullWidth(screen: Int, dialog: Dialog, button: View) {
        assertEquals(screen, dialog.window!!.decorView.width)
        assertTrue(button.isShown && button.width > 0)
    }

    private fun editedHub(): HomeFragment {
        Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        return openSentImage().also { becomePaid(); editOnHub(it) }
    }

    /**
     * Expects the latest dialog after Save to be the prompt; any other dialog would fail the cast.
     */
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
