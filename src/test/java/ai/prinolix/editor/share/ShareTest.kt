/*
 * Reaches the share screen from the editor's hub with the EditorSteps helpers: open a sent image,
 * become paid if needed, edit, then save. A paid save navigates to ShareFragment, whose share,
 * preview and save-as-PDF entries are then clicked. Activity results are answered through
 * Robolectric's shadow activity. For the PDF test PdfDocument is shadowed, so the export writes
 * only a short header. A free save instead shows SaveRewardedDialog on the hub, and
 * BillingStandIn.reset after each test undoes becomePaid.
 */
package ai.prinolix.editor.share

import ai.prinolix.editor.feature.EditorSteps.MediaStandIn
import ai.prinolix.editor.feature.EditorSteps.becomePaid
import ai.prinolix.editor.feature.EditorSteps.editOnHub
import ai.prinolix.editor.feature.EditorSteps.openSentImage
import ai.prinolix.editor.feature.EditorSteps.saveOnHub
import ai.prinolix.editor.feature.FeatureActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.SaveRewardedDialog
import app.premium.PremiumStatusChecker
import app.purchases.SubscriptionStore
import com.android.billingclient.api.BillingStandIn
import com.github.chrisbanes.photoview.PhotoView
import com.mirator.galnorio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import steps.runFor
import java.io.File
import java.io.OutputStream

/**
 * After a save the share screen offers the image to other apps and a full-screen preview;
 * a free user's save goes through the rewarded offer, which on no fill asks to try again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {

    @After
    fun unpaid() = BillingStandIn.reset()

    /** A paid user's save opens the share screen. */
    private fun openShare(): ShareFragment {
        // Registered before the save so the image saveOnHub writes goes to MediaStandIn under the
        // "media" authority, and the share screen then holds its uri.
        Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        val hub = openSentImage()
        // Must come before the save: without it the save shows the rewarded offer instead of the
        // share screen, as the last test shows.
        becomePaid()
        editOnHub(hub)
        saveOnHub(hub)
        val activity = hub.requireActivity() as FeatureActivity
        assertEquals(R.id.shareFragment, activity.findNavController()!!.currentDestination?.id)
        // ShareFragment is found among the nav host's children; single throws unless exactly one
        // is there.
        return activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
    }

    /** PdfDocument without its natives, which Robolectric lacks: the page draws on a bitmap, the file gets a PDF header. */
    @Implements(PdfDocument::class)
    class PdfDocumentWithoutNatives {
        /**
         * Builds a Page by reflection through its non-public (Canvas, PageInfo) constructor, on a
         * bitmap of the page's width and height, so drawing code gets a real canvas.
         */
        @Implementation
        fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page = PdfDocument.Page::class.java
            .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java).apply { isAccessible = true }.newInstance(Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)), info) as PdfDocument.Page
        /**
         * A page backed by a bitmap has nothing to close.
         */
        @Implementation
        fun finishPage(page: PdfDocument.Page) {}
        /**
         * Writes only the eight header bytes, which the PDF test reads back as the whole file.
         */
        @Implementation
        fun writeTo(out: OutputStream) = out.write("%PDF-1.4".toByteArray())
    }

    @Test
    fun savedImageIsSharedAndPreviewed() {
        val share = openShare()
        val activity = share.requireActivity() as FeatureActivity
        val nav = activity.findNavController()!!
        // The uri the save is expected to produce; the share view model must hold exactly this
        // one.
        val saved = Uri.parse("content://media/external/images/media/1")
        assertEquals(saved, share.shareViewModel.contentUri.value)
        // The share options list is expected to hold five entries.
        assertEquals(5, share.requireView().findViewById<RecyclerView>(R.id.options).adapter!!.itemCount)

        // optionTwo must send the saved uri as EXTRA_STREAM in an ACTION_SEND intent.
        share.requireView().findViewById<View>(R.id.optionTwo).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(saved, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        share.requireView().findViewById<View>(R.id.optionThree).performClick()
        runFor(1)
        assertEquals(R.id.shareImagePreviewFragment, nav.currentDestination?.id)
        val preview = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ShareImagePreviewFragment>().single()
        // A non-null drawable shows that the preview loaded the image.
        assertNotNull(preview.requireView().findViewById<PhotoView>(R.id.photoView).drawable)
    }

    @Test
    @Config(shadows = [PdfDocumentWithoutNatives::class])
    fun saveAsPdfWritesThePremiumUsersChosenDocumentAndOffersPremiumToAFreeUser() {
        val share = openShare()
        val activity = share.requireActivity() as FeatureActivity
        val chosen = Uri.fromFile(File(activity.cacheDir, "chosen.pdf"))
        // Clicks save as PDF, answers the create-document request with chosen, and lets two ticks
        // pass for the write.
        fun saveAsPdf() {
            share.requireView().findViewById<View>(R.id.saveAsPdf).performClick()
            val create = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
            shadowOf(activity).receiveResult(create, Activity.RESULT_OK, Intent().setData(chosen))
            runFor(2)
        }
        saveAsPdf()
        // The exported uri's content must be the chosen file, and that file's text must be exactly
        // the shadow's header.
        assertEquals(chosen, share.shareViewModel.exportedUri.value!!.content)
        assertEquals("%PDF-1.4", File(chosen.path!!).readText())

        // Premium status gone, the entry opens the purchase screen for "PDF".
        activity.getSharedPreferences(SubscriptionStore.PREFERENCES_NAME, 0).edit().putBoolean(PremiumStatusChecker.SUBSCRIBED_KEY, false).commit()
        saveAsPdf()
        val nav = activity.findNavController()!!
        assertEquals(R.id.parentPurchaseFragment, nav.currentDestination?.id)
        // The purchase screen must receive "PDF" as its origin argument.
        assertEquals("PDF", nav.currentBackStackEntry!!.arguments!!.getString("origin"))
    }

    @Test
    fun freeSaveOffersTheRewardedAdWhichAsksAgainOnNoFillOrPremium() {
        val hub = openSentImage()
        editOnHub(hub)
        saveOnHub(hub)
        // Without becomePaid the save leaves the rewarded offer on the hub, found by its tag.
        val offer = hub.childFragmentManager.findFragmentByTag("SaveRewardedDialog") as SaveRewardedDialog

        offer.requireView().findViewById<View>(R.id.watchAdBtn).performClick()
        runFor(2)
        // Watching the ad gets no fill here, so the user is told to try again; the same dialog's
        // view is then used for the next button.
        assertEquals("try again please", ShadowToast.getTextOfLatestToast())

        offer.requireView().findViewById<View>(R.id.removeAdBtn).performClick()
        // Remove-ads must lead to the purchase screen in the activity's navigation.
        runFor(1)
        assertEquals(R.id.parentPurchaseFragment, (hub.requireActivity() as FeatureActivity).findNavController()!!.currentDestination?.id)
    }
}
