/*
 * Brings MainActivity from launch to the home container for a returning user. It also gives tests
 * handles on the navigation host, its controller, the home container and the editor home's
 * binding.
 */
package ai.prinolix.editor.home

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import steps.runFor

/** The start of a returning user (onboarding seen) up to home: splash, language screen, continue. */
object HomeStart {

    fun toHome(): MainActivity {
        // commit, unlike apply, writes synchronously, so the activity built next reads the flag
        // already set.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferencePhotoStudio", Context.MODE_PRIVATE)
            .edit().putBoolean("show_on_boarding", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(5)
        activity.findViewById<android.view.View>(R.id.continueBtn).performClick()
        runFor(3)
        // Fails unless the click led to the home container destination.
        assertEquals(R.id.homeContainerFragment, nav(activity).currentDestination?.id)
        return activity
    }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

    fun nav(activity: MainActivity) = navHost(activity).navController

    /** Home's container and its editor home's cards (the editor card, the offer card). */
    fun home(activity: MainActivity) = navHost(activity).childFragmentManager.primaryNavigationFragment as HomeContainerFragment

    /**
     * The non-null assertion throws if the editor home's view has not been created.
     */
    fun cards(activity: MainActivity) =
        (home(activity).childFragmentManager.findFragmentById(R.id.editorHomeFragment) as EditorHomeFragment).binding!!
}
