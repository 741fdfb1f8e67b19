/*
 * Drives a fresh MainActivity through the onboarding pager by pressing each page's button,
 * collecting the page titles on the way, then checks where the navigation controller lands before
 * and after a back press. Every click is followed by runFor, so page changes and navigation settle
 * on the main looper's clock before the next assertion.
 */
package com.mirator.galnorio

import ai.prinolix.editor.home.HomeStart.navHost
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mirator.galnorio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import steps.runFor

/**
 * The first start's onboarding pages, the last of which hands on to the premium offer; closing the offer
 * ends the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    @Test
    fun pagesAdvanceAndTheLastOpensThePremiumOffer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(5)
        val host = navHost(activity)
        assertEquals(R.id.onBoardingFragment, host.navController.currentDestination?.id)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val titles = mutableListOf<String>()
        repeat(4) { page ->
            assertEquals(page, pager.currentItem)
            // ViewPager2 holds its pages in a RecyclerView as child 0, and the !! fails the test
            // if the current page's holder is not bound yet.
            val pageView = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            titles += pageView.findViewById<android.widget.TextView>(R.id.stepTitle).text.toString()
            val buttons = ArrayList<android.view.View>()
            // Only the last page, index 3, shows "Continue" instead of "Next". findViewsWithText
            // collects views by their text, and the first match is clicked.
            pageView.findViewsWithText(buttons, if (page == 3) "Continue" else "Next", android.view.View.FIND_VIEWS_WITH_TEXT)
            buttons.first().performClick()
            runFor(2)
        }
        assertEquals(listOf("Remove Objects", "AI Remover", "Clone Yourself", "Remove Text"), titles)
        assertEquals(R.id.parentPurchaseFragment, host.navController.currentDestination?.id)

        // Closing the offer ends the onboarding; the start goes on to the language screen.
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(3)
        assertEquals(R.id.language_fragment, host.navController.currentDestination?.id)
    }
}
