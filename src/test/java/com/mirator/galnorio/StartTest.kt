package com.mirator.galnorio

import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mirator.galnorio.databinding.FragmentSplashBinding
import com.mirator.galnorio.ui.MainActivity
import com.mirator.galnorio.ui.splash.SplashFragment
import ai.prinolix.editor.home.HomeStart.navHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.robolectric.RuntimeEnvironment
import app.cipher.ReadyState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import steps.runFor
import java.util.Properties

/**
 * The program's start as the host runs it: App and MainActivity, the splash while the cipher
 * configuration initialises, then the next screen of the main graph.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @After
    fun serverAnswersAgain() {
        FirebaseRemoteConfig.serverValues = null
    }

    @Test
    fun failedInitShowsErrorAndRetryRecovers() {
        // The application's own start has initialised by now; from here on the Remote Config server
        // answers without the cipher configuration, and nothing of it is active: every attempt fails.
        val app = RuntimeEnvironment.getApplication() as App
        while (app.serviceRegistry.store.value !is ReadyState) Thread.sleep(10)
        FirebaseRemoteConfig.serverValues = Properties()
        (FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<*, *>).clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(5)

        val nav = navHost(activity).navController
        assertEquals(R.id.splash_fragment, nav.currentDestination?.id)
        val splash = navHost(activity).childFragmentManager.primaryNavigationFragment as SplashFragment
        val binding: FragmentSplashBinding = splash.binding!!
        assertEquals(View.VISIBLE, binding.gError.visibility)
        assertTrue(binding.bError.isShown)

        // Once the server answers with it, retry fetches the configuration and the start goes on.
        FirebaseRemoteConfig.serverValues = null
        binding.bError.performClick()
        runFor(10)
        assertEquals(R.id.onBoardingFragment, nav.currentDestination?.id)
    }
}
