package ai.prinolix.tutorial

import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.tutorial.ui.TutorialFragment
import ai.prinolix.tutorial.ui.TutorialSource
import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.net.Uri
import android.view.View
import app.databinding2.AdDialogBinding
import com.mirator.galnorio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import steps.runFor

/** The tutorial dialog from the hub, and a tool's hint on first use. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TutorialTest {

    @Test
    fun hubOpensTheTutorialWithItsSourceAndSkipReturns() {
        val activity = openEditor()
        val nav = activity.navHost().navController
        (activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.btnTutorial.performClick()
        runFor(2)

        assertEquals(R.id.tutorialFragment, nav.currentDestination?.id)
        val tutorial = activity.navHost().childFragmentManager.fragments.filterIsInstance<TutorialFragment>().single()
        assertEquals(TutorialSource.GalnoRio, tutorial.requireArguments().getParcelable<TutorialSource>("tutorialSource"))
        // The hub's source has no tutorial media, so the list stays empty.
        val list = tutorial.requireView().findViewById<VideoRecyclerView>(R.id.tutorialRecyclerView)
        assertEquals(0, list.adapter?.itemCount ?: 0)

        tutorial.requireView().findViewById<View>(R.id.tvSkipBtnTutorialFragment).performClick()
        runFor(1)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun cloneHintShowsOnFirstOpenOnly() {
        val activity = openEditor()
        val nav = activity.navHost().navController
        val hub = activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        hub.binding!!.btnClone.performClick()
        runFor(1)
        assertEquals(View.VISIBLE, hub.binding!!.dialogClone.root.visibility)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        hub.binding!!.dialogClone.ivClose.performClick()
        runFor(2)
        assertEquals(R.id.cloneFragment, nav.currentDestination?.id)

        nav.popBackStack()
        runFor(1)
        val hubAgain = activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        hubAgain.binding!!.btnClone.performClick()
        runFor(2)
        assertEquals(R.id.cloneFragment, nav.currentDestination?.id)
        assertEquals(View.GONE, hubAgain.binding!!.dialogClone.root.visibility)
    }

    /** The auto and text hints play their videos, raw resources the code names by number (public.xml). */
    @Test
    fun autoAndTextHintsPlayTheirVideos() {
        val hub = openEditor().navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        hub.binding!!.btnAuto.performClick()
        runFor(1)
        assertHintPlays(hub.binding!!.dialogAuto)
        // The other hint on a fresh hub: closing this one goes on to the auto tool.
        val hubAgain = openEditor().navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        hubAgain.binding!!.btnWatermark.performClick()
        runFor(1)
        assertHintPlays(hubAgain.binding!!.dialogText)
    }

    /** The hint shows and its video opens (a missing raw resource is "Resource does not exist" here). */
    private fun assertHintPlays(hint: AdDialogBinding) {
        assertEquals(View.VISIBLE, hint.root.visibility)
        val video = Uri.parse(shadowOf(hint.ivVideo).videoURIString)
        hint.root.context.contentResolver.openInputStream(video)!!.use { assertEquals(12, it.readBytes().size) }
    }
}
