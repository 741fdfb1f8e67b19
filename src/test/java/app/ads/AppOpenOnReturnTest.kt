package app.ads

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import ai.prinolix.editor.home.HomeStart.navHost
import app.dialog.discard.DiscardEditDialog
import com.mirator.galnorio.App
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import steps.adNoFills
import steps.goOnline
import steps.runFor

/**
 * A returning free user: the splash starts the ad networks; the splash's and the language screen's ads end in the
 * stand-ins' no fill with no dialog left open. Leaving the app and coming back tries the app-open ad (no ad unit id:
 * it stops there) and the start goes on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppOpenOnReturnTest {
    private lateinit var controller: ActivityController<MainActivity>

    @Test
    fun returnToForegroundTriesOpenAdAndCarriesOn() {
        // The host's part: Android creates the manifest's providers; this one starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.mirator.galnorio.androidx-startup")
        goOnline()
        // A new process: flags that earlier tests in this JVM set (an activity stop, a market link) start unset.
        App.wasInBackground = false
        DiscardEditDialog.confirmed = false
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferencePhotoStudio", Context.MODE_PRIVATE)
            .edit().putBoolean("show_on_boarding", true).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = navHost(controller.get()).navController
        runFor(10) // past the splash, which blocks the open ad, to the language screen
        assertEquals(R.id.language_fragment, nav.currentDestination?.id)
        assertTrue(adNoFills().containsAll(listOf("splash open ad fail to load", "admob No fill.", "facebook native No Fill")))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        assertTrue(openAdLogs().isEmpty())

        controller.pause().stop()
        runFor(1) // past ProcessLifecycleOwner's 700 ms delay
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)

        controller.restart().resume()
        runFor(1)
        // One line per App instance this JVM's tests created: each observes the one process owner.
        assertEquals(setOf("loadAndShowOpenAd: id null ha"), openAdLogs().toSet())
        assertEquals(R.id.language_fragment, nav.currentDestination?.id)
        assertTrue(controller.get().findViewById<View>(R.id.nav_host_fragment_content_main).isShown)
    }

    @After
    fun leave() {
        controller.pause().stop()
        runFor(1) // the process owner, shared by later tests in this JVM, ends stopped
    }

    private fun openAdLogs() = ShadowLog.getLogsForTag("AdMobKey").map { it.msg }.filter { it.startsWith("loadAndShowOpenAd") }
}
