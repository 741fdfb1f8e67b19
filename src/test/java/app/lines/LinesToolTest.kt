package app.lines

import ai.prinolix.photoeditor.clone.editingSession
import ai.prinolix.photoeditor.clone.navHost
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.lines.LinesFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.click.ErrorDialogFragment
import app.dispatch.InferenceApi
import app.galnorio.ui.GalnoRioViewModel
import com.mirator.galnorio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import steps.InferenceServerRule
import steps.fourGigabytesOfRam
import steps.runFor
import steps.runUntil

/**
 * A photo with a thin dark line opens in the editor; the lines tool runs the lines model
 * on the inference server and removes what it marks; undo brings the line back, apply stores the
 * result in the editing session. A server that fails shows the error dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinesToolTest {

    @get:Rule
    val inference = InferenceServerRule()
    private val session get() = editingSession()

    @Before
    fun setUp() = fourGigabytesOfRam()

    @Test
    fun lineIsRemovedUndoneAndApplied() {
        // Opening the tool runs the lines model on the photo and removes what it marks.
        val fragment = openLines()
        val model = viewModel(fragment)
        runUntil { model.image.value?.let { darkOnLine(it) == 0 } == true }
        assertEquals(0, darkOnLine(model.image.value!!))

        model.undoClicked(); runFor(1)
        assertTrue(darkOnLine(model.image.value!!) > 0)
        model.redoClicked(); runFor(1)

        // Save runs the lines model on the result again and reports done once the new result shows.
        val shown = model.image.value
        var shownWhenSaved: Bitmap? = null
        model.savedEvent.observeForever { shownWhenSaved = model.image.value }
        val save = fragment.requireView().findViewById<android.view.View>(R.id.btnSave)
        save.performClick()
        runUntil { save.isEnabled }
        assertTrue(shownWhenSaved != null && shownWhenSaved !== shown)

        val before = session.currentPath
        // Back applies the result to the editing session and leaves the tool.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed(); runFor(3)
        assertTrue(fragment.isRemoving || !fragment.isAdded)
        assertNotEquals(before, session.currentPath)
        assertEquals(0, darkOnLine(BitmapFactory.decodeFile(session.currentPath)))
    }

    @Test
    fun serverErrorShowsTheErrorDialog() {
        // Nothing listens on this port.
        System.setProperty(InferenceApi.PORT_PROPERTY, "9")
        val fragment = openLines()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("ErrorDialog") is ErrorDialogFragment)
    }

    private fun viewModel(fragment: LinesFragment) =
        LinesFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(fragment) as GalnoRioViewModel

    private fun openLines(): LinesFragment {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(200, 215, 230))
            drawLine(0f, 120f, 320f, 120f, Paint().apply { color = Color.rgb(30, 30, 30); strokeWidth = 2f })
        }
        val activity = openEditor(bitmap)
        // The hub's Lines button opens the tool.
        (activity.navHost().childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.btnLine.performClick()
        runFor(6)
        return activity.navHost().childFragmentManager.primaryNavigationFragment as LinesFragment
    }

    /** Dark pixels on the line's rows. */
    private fun darkOnLine(bitmap: Bitmap): Int {
        val s = bitmap.height / 240f
        var count = 0
        for (y in (117 * s).toInt()..(123 * s).toInt()) for (x in 0 until bitmap.width) {
            if (Color.red(bitmap.getPixel(x, y)) < 110) count++
        }
        return count
    }
}
