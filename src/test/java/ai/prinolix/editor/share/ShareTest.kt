package ai.prinolix.editor.share

import ai.prinolix.editor.feature.EditorSteps.MediaStandIn
import ai.prinolix.editor.feature.EditorSteps.becomePaid
import ai.prinolix.editor.feature.EditorSteps.editOnHub
import ai.prinolix.editor.feature.EditorSteps.openSentImage
import ai.prinolix.editor.feature.EditorSteps.saveOnHub
import ai.prinolix.editor.feature.FeatureActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.SaveRewardedDialog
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import steps.runFor

/**
 * Job J14: after a save the share screen offers the image to other apps and a full-screen preview;
 * a free user's save goes through the rewarded offer, which on no fill asks to try again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {

    @After
    fun unpaid() = BillingStandIn.reset()

    @Test
    fun savedImageIsSharedAndPreviewed() {
        Robolectric.setupContentProvider(MediaStandIn::class.java, "media")
        val hub = openSentImage()
        becomePaid()
        editOnHub(hub)
        saveOnHub(hub)
        val activity = hub.requireActivity() as FeatureActivity

        val nav = activity.findNavController()!!
        assertEquals(R.id.shareFragment, nav.currentDestination?.id)
        val share = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
        val saved = Uri.parse("content://media/external/images/media/1")
        assertEquals(saved, share.shareViewModel.contentUri.value)
        assertEquals(5, share.requireView().findViewById<RecyclerView>(R.id.options).adapter!!.itemCount)

        share.requireView().findViewById<View>(R.id.optionTwo).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(saved, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        share.requireView().findViewById<View>(R.id.optionThree).performClick()
        runFor(1)
        assertEquals(R.id.shareImagePreviewFragment, nav.currentDestination?.id)
        val preview = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ShareImagePreviewFragment>().single()
        assertNotNull(preview.requireView().findViewById<PhotoView>(R.id.photoView).drawable)
    }

    @Test
    fun freeSaveOffersTheRewardedAdWhichAsksAgainOnNoFillOrPremium() {
        val hub = openSentImage()
        editOnHub(hub)
        saveOnHub(hub)
        val offer = hub.childFragmentManager.findFragmentByTag("SaveRewardedDialog") as SaveRewardedDialog

        offer.requireView().findViewById<View>(R.id.watchAdBtn).performClick()
        runFor(2)
        assertEquals("try again please", ShadowToast.getTextOfLatestToast())

        offer.requireView().findViewById<View>(R.id.removeAdBtn).performClick()
        runFor(1)
        assertEquals(R.id.parentPurchaseFragment, (hub.requireActivity() as FeatureActivity).findNavController()!!.currentDestination?.id)
    }
}
