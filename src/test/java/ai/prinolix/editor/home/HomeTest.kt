package ai.prinolix.editor.home

import ai.prinolix.editor.home.HomeStart.nav
import ai.prinolix.editor.home.HomeStart.navHost
import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.view.View
import android.widget.ImageButton
import app.discount.DiscountDialogFragment
import app.rating2.RatingDialog
import com.mirator.galnorio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import steps.goOnline
import steps.runFor

/** Jobs J4 and J5: home with the banner and the discount countdown, the offer dialog, the drawer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    @Test
    fun homeCountsDownOpensTheOfferAndTheDrawerItemsAct() {
        val activity = HomeStart.toHome()
        val home = navHost(activity).childFragmentManager.primaryNavigationFragment as HomeContainerFragment
        val editorHome = home.childFragmentManager.findFragmentById(R.id.editorHomeFragment) as EditorHomeFragment
        val card = editorHome.binding!!
        assertEquals(View.VISIBLE, card.topCard.visibility)
        assertTrue(card.cardTitle.text.toString(), card.cardTitle.text.matches(Regex("Best deal ends in (29|30):\\d\\d")))

        // The offer button opens the discount dialog.
        card.cardButton.performClick()
        runFor(2)
        assertTrue(editorHome.childFragmentManager.findFragmentByTag("DiscountFragment") is DiscountDialogFragment)
        (editorHome.childFragmentManager.findFragmentByTag("DiscountFragment") as DiscountDialogFragment).dismiss()
        runFor(1)

        // The drawer's items: rating shows its dialog, contact us tries its e-mail intent.
        val binding = home.binding!!
        val toolbar = binding.homeToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        runFor(1)
        binding.navigationDrawerPart.ratingButton.performClick()
        runFor(1)
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)
        ShadowDialog.getLatestDialog().dismiss()
        binding.navigationDrawerPart.contactUsButton.performClick()
        runFor(1)
        // Its address is a hidden value, which fails to decode here (as with a wrong key): the app says so and goes on.
        assertEquals("Failed to find suitable application for opening link", ShadowToast.getTextOfLatestToast())

        // Online, the toolbar's premium entry requests the purchase screen.
        goOnline()
        toolbar.menu.performIdentifierAction(R.id.action_show_premium, 0)
        runFor(2)
        assertEquals(R.id.parentPurchaseFragment, nav(activity).currentDestination?.id)
    }
}
