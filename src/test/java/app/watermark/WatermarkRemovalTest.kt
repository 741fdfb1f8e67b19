package app.watermark

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.clone.editingSession
import ai.prinolix.photoeditor.clone.openEditor
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import ai.prinolix.photoeditor.watermark.ui.buttonApply
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.editor.task.MaskProcessingCoroutine
import com.mirator.galnorio.R
import kotlinx.coroutines.launch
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
 * A photo with dark text opens in the editor, the watermark tool finds the text, the user
 * selects it and removes it through the inference server, undo brings it back, apply stores the
 * result in the editing session. A photo without text ends in the "none detected" state.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkRemovalTest {

    @get:Rule
    val inference = InferenceServerRule()
    private val session get() = editingSession()

    @Before
    fun setUp() = fourGigabytesOfRam()

    @Test
    fun textIsFoundSelectedRemovedUndoneAndApplied() {
        val fragment = openWatermark(photo(withText = true))
        val model = fragment.watermarkViewModel
        val regions = model.strokeHistory.toList()
        assertTrue("no text regions found", regions.isNotEmpty())
        assertTrue(regions.any { it.contains(TEXT_X, TEXT_Y) })
        // Each region is shown as a thumbnail in the instance strip.
        assertEquals(regions.size, model.instanceImages.value!!.size)
        val original = model.originalPath!!

        // Select every region (a tap on its dot), then remove.
        regions.forEach { fragment.onDotTouched(PointF(it.exactCenterX(), it.exactCenterY())); runFor(1) }
        assertTrue(model.dotList.all { it.selected })
        fragment.binding!!.buttonApply.performClick()
        runFor(1)
        // GL does not render here: the selected mask layer and the photo go to the removal as the
        // GL read-back hands them on.
        val mask = model.editor.sceneLayer!!.loadBitmap()
        fragment.lifecycleScope.launch { MaskProcessingCoroutine(fragment, this, 2)(mask, BitmapFactory.decodeFile(original)) }
        runUntil { model.originalPath != original }
        val removed = BitmapFactory.decodeFile(model.originalPath)
        assertNotEquals(original, model.originalPath)
        assertEquals(0, inkIn(removed, regions))
        assertTrue(model.dotList.all { it.removed })

        // Undo restores the photo with its text.
        model.onUndoClicked(fragment.requireView()); runFor(2)
        assertTrue(inkIn(BitmapFactory.decodeFile(model.originalPath), regions) > 0)
        model.onRedoClicked(fragment.requireView()); runFor(2)

        // The purple APPLY button: the result becomes the session's image.
        val before = session.currentPath
        fragment.binding!!.saveButton.performClick()
        runFor(2)
        assertNotEquals(before, session.currentPath)
        assertEquals(0, inkIn(BitmapFactory.decodeFile(session.currentPath), regions))
    }

    @Test
    fun photoWithoutTextEndsEmpty() {
        val fragment = openWatermark(photo(withText = false))
        val model = fragment.watermarkViewModel
        assertTrue(model.strokeHistory.isEmpty())
        assertTrue(model._emptyEvents.value != null)
        assertEquals(false, model.isLoading.value)
        // The manual brush then: a stroke one row tall is a mask (isEmpty is true when the mask has content).
        val stroke = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        Canvas(stroke).drawRect(20f, 75f, 180f, 76f, Paint().apply { color = Color.WHITE })
        model.updateEmptyState(stroke)
        assertTrue(model.editorState.value.isEmpty)
    }

    @Test
    fun helpOpensTheTutorial() {
        openWatermark(photo(withText = false)).binding!!.tutorialButton.performClick()
        runFor(1)
        assertEquals(R.id.tutorialFragment, activity.findNavController()!!.currentDestination?.id)
    }

    private lateinit var activity: FeatureActivity

    private fun openWatermark(photo: Bitmap): WatermarkFragment {
        activity = openEditor(photo)
        activity.findNavController()!!.navigate(R.id.action_homeFragment_to_watermarkFragment)
        runFor(8)
        val host = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as WatermarkFragment
    }

    private fun photo(withText: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(225, 230, 235))
        // A soft light shape, the photo's content.
        canvas.drawCircle(240f, 170f, 50f, Paint().apply { color = Color.rgb(205, 215, 225) })
        if (withText) {
            canvas.drawText("SAMPLE", 40f, 80f, Paint().apply { color = Color.rgb(20, 20, 20); textSize = 36f; isAntiAlias = true; isFakeBoldText = true })
        }
        return bitmap
    }

    /** Pixels inside [regions] that are much darker than the background. */
    private fun inkIn(bitmap: Bitmap, regions: List<Rect>): Int {
        val sx = bitmap.width / 320f
        var count = 0
        for (r in regions) for (y in (r.top * sx).toInt() until (r.bottom * sx).toInt()) for (x in (r.left * sx).toInt() until (r.right * sx).toInt()) {
            if (Color.red(bitmap.getPixel(x, y)) < 120) count++
        }
        return count
    }


    private companion object {
        const val TEXT_X = 60
        const val TEXT_Y = 70
    }
}
