/*
 * Both tests set show_on_boarding in the SharedPreferencePhotoStudio preferences before
 * MainActivity starts, so that the start reaches the language screen, then read the language list
 * directly. The first test picks French and checks the stored value, the app-wide locales and the
 * next destination. The second runs under the fr qualifier and checks the order and the
 * preselected radio button. The RecyclerView is measured and laid out by hand so that its rows
 * exist as children before they are searched.
 */
package com.mirator.galnorio.ui.language

import ai.prinolix.editor.home.HomeStart.nav
import ai.prinolix.editor.home.HomeStart.navHost
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertTrue
import steps.runFor

/** From a returning user's start: the language screen lists, stores and applies a choice, then goes on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageTest {

    @Test
    fun pickedLanguageIsStoredAppliedAndTheStartGoesOn() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferencePhotoStudio", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is stored before setup() lets the activity
        // read it.
        prefs.edit().putBoolean("show_on_boarding", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runFor(5)
        assertEquals(R.id.language_fragment, nav(controller.get()).currentDestination?.id)
        val list = controller.get().findViewById<RecyclerView>(R.id.languageList)
        // measure(0, 0) passes UNSPECIFIED for both sides, and the 1080x1920 layout then binds the
        // rows that fit.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(6, list.adapter!!.itemCount)
        // The French row is matched by its "Fran" prefix, so the lookup does not depend on the
        // accented character. first() throws if no laid-out row matches.
        val french = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.languageName)?.text.toString().startsWith("Fran") }
        french.performClick()
        runFor(2)

        // Read through the screen's own view model: the test host keeps one view-model factory, and with it the
        // first test's Application, for every test in the JVM.
        val screen = navHost(controller.get()).childFragmentManager.primaryNavigationFragment!!
        assertEquals("fr", ViewModelProvider(screen)[LanguageViewModel::class.java].storedLanguage)
        // The choice must also reach the application locales, whose tag list is exactly "fr".
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        controller.get().findViewById<android.view.View>(R.id.continueBtn).performClick()
        runFor(3)
        assertEquals(R.id.homeContainerFragment, nav(controller.get()).currentDestination?.id)
    }

    /** A supported device language is listed first and preselected. */
    @Test
    @Config(qualifiers = "fr")
    fun deviceLanguageComesFirstAndIsPreselected() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferencePhotoStudio", Context.MODE_PRIVATE)
            .edit().putBoolean("show_on_boarding", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(5)
        val list = activity.findViewById<RecyclerView>(R.id.languageList)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // After layout, child 0 is the top row. Under the fr qualifier the device language is
        // French, so it should lead the list.
        val first = list.getChildAt(0)
        assertEquals("Français", first.findViewById<TextView>(R.id.languageName).text.toString())
        assertTrue(first.findViewById<RadioButton>(R.id.languageCheck).isChecked)
    }
}
