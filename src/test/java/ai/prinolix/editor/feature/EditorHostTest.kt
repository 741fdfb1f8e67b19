/*
 * Robolectric tests that send an image to MainActivity from outside, follow the hand-off into
 * FeatureActivity's hub, and check pixels of what the hub shows and of what a save writes. Most
 * tests reuse EditorSteps: openSentImage builds the 64x48 image that is red on the left and blue
 * on the right, editOnHub paints a green square into it, becomePaid records a lifetime purchase
 * and saveOnHub presses save. Saves land in MediaStandIn, registered under the media authority,
 * and the tests read back its file and values. Native graphics mode gives real decoded and drawn
 * pixels.
 */
package ai.prinolix.editor.feature

import ai.prinolix.editor.feature.EditorSteps.MediaStandIn
import ai.prinolix.editor.feature.EditorSteps.assertBlue
import ai.prinolix.editor.feature.EditorSteps.assertRed
import ai.prinolix.editor.feature.EditorSteps.becomePaid
import ai.prinolix.editor.feature.EditorSteps.editOnHub
import ai.prinolix.editor.feature.EditorSteps.openSentImage
import ai.prinolix.editor.feature.EditorSteps.saveOnHub
import ai.prinolix.photoeditor.utils.TrialParser
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.view.View
import app.click.ErrorDialog
import com.mirator.galnorio.ui.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.analytics2.ServiceProvider
import app.billing.BillingRepository
import app.dialog.discard.DiscardEditDialog
import app.image.ImageFormat
import app.premium.PremiumStatusChecker
import app.purchases.SubscriptionStore
import app.subscription.SubscriptionListener
import com.android.billingclient.api.BillingStandIn
import com.mirator.galnorio.R
import editing.EditingSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import steps.runFor
import java.io.File

/**
 * An image sent from another app opens the editor on it; the hub saves the edit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorHostTest {

    @After
    fun unpaid() = BillingStandIn.reset()

    @Test
    fun sentImageOpensTheEditorOnIt() {
        val hub = openSentImage()
        val shown = BitmapFactory.decodeFile(hub.homeViewModel.currentText)
        assertEquals(64, shown.width)
        // The sent image is red for x below 32 and blue from 32 on, so (8, 24) must be red and
        // (56, 24) blue. A width of 64 shows it was not rescaled.
        assertRed(shown.getPixel(8, 24))
        assertBlue(shown.getPixel(56, 24))
    }

    @Test
    fun imageSentForEditingWhileAnEditIsOpenAsksToDiscardItFirst() {
        editOnHub(openSentImage())
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "second.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val edit = Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(file), "image/png")
        val main = Robolectric.buildActivity(MainActivity::class.java, edit).setup().get()
        runFor(3)

        // The prompt is the latest dialog; pressing its positive button accepts discarding the
        // open edit.
        val ask = ShadowDialog.getLatestDialog() as ErrorDialog
        ask.findViewById<View>(R.id.positiveButton).performClick()
        runFor(3)
        assertEquals(FeatureActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        val opened = BitmapFactory.decodeFile(main.editorViewModel.editingSession.imagePath)
        // A width of 40 identifies the green 40x30 image, not the 64-wide one edited before.
        assertEquals(40, opened.width)
    }

    @Test
    fun paidSaveWritesTheEditedImageAsJpeg() {
        val media = Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        val hub = openSentImage()
        becomePaid()
        editOnHub(hub)

        assertTrue(hub.binding!!.btnSave.isEnabled)
        saveOnHub(hub)

        assertEquals("image/jpeg", media.values.getAsString("mime_type"))
        val saved = BitmapFactory.decodeFile(media.file.path)
        assertEquals(64, saved.width)
        // (32, 24) lies inside the green square that editOnHub paints over x 24..40 and y 16..32,
        // so the saved file holds the edit rather than the sent image.
        assertTrue(Color.green(saved.getPixel(32, 24)) > 200 && Color.red(saved.getPixel(32, 24)) < 60)
        assertRed(saved.getPixel(4, 44))
        assertBlue(saved.getPixel(60, 44)) // a paid save carries no watermark
    }

    @Test
    fun backLeavesWithNothingChangedAndAsksAfterAnAppliedEditKeepStaysDiscardLeaves() {
        val unchanged = openSentImage()
        unchanged.requireActivity().onBackPressedDispatcher.onBackPressed()
        runFor(1)
        assertTrue(unchanged.requireActivity().isFinishing)

        val hub = openSentImage()
        editOnHub(hub)
        // Each call presses back, finds the discard dialog by its tag and clicks one of its
        // buttons; the cast fails if that dialog is not there.
        fun backThen(button: Int) {
            hub.requireActivity().onBackPressedDispatcher.onBackPressed()
            runFor(1)
            (hub.childFragmentManager.findFragmentByTag("discard-dialog") as DiscardEditDialog).requireView().findViewById<View>(button).performClick()
            runFor(1)
        }
        backThen(R.id.negativeButton)
        assertTrue(!hub.requireActivity().isFinishing)
        backThen(R.id.positiveButton)
        assertTrue(hub.requireActivity().isFinishing)
    }

    @Test
    fun freeSavesCarryTheWatermarkAndPaidOnesNot() {
        val context = RuntimeEnvironment.getApplication()
        val media = Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        // The session is built directly over the subscription chain, without an activity, so
        // saveImage can be called on its own.
        val session = EditingSession(context, SubscriptionListener(SubscriptionStore(context, PremiumStatusChecker(context, TrialParser(context), BillingRepository(ServiceProvider(context, 2))))))
        val image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).also { it.eraseColor(Color.BLUE) }
        val path = File(context.cacheDir, "work.png").also { f -> f.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        session.currentPath = path
        // (330, 370) is near the lower right of the 400x400 image. MediaStandIn replaces its file
        // on each insert, so this reads the latest save.
        fun savedCorner(): Int = BitmapFactory.decodeFile(media.file.path).getPixel(330, 370)

        runBlocking { session.saveImage() }
        // A free save must change that pixel from the source's blue.
        assertTrue(savedCorner() != BitmapFactory.decodeFile(path).getPixel(330, 370))

        becomePaid()
        runBlocking { session.saveImage() }
        // After becomePaid, the same session's next save keeps the source's blue there.
        assertBlue(savedCorner())
        // Without the watermark step the chosen format is written.
        runBlocking { session.saveImage(ImageFormat.PNG, watermark = false) }
        assertEquals("image/png", media.values.getAsString("mime_type"))
    }

}
